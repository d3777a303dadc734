package com.syrerix.pokedict;

class InterstitialAdListener
  extends com.google.android.gms.ads.AdListener
{
  final MainActivity activity;
  
  InterstitialAdListener(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  /**
   * The onAdClosed() callback opens the menu selected in the main activity.
   */
  @Override
  public void onAdClosed()
  {
    activity.openSelectedMenu();
  }
}
