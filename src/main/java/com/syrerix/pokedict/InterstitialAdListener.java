package com.syrerix.pokedict;

class InterstitialAdListener
  extends com.google.android.gms.ads.AdListener
{
  final MainActivity activity;
  
  InterstitialAdListener(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  /**
   * The c() callback opens the menu selected in the main activity.
   */
  @Override
  public void c()
  {
    activity.openSelectedMenu();
  }
}
