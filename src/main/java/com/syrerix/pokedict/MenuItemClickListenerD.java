package com.syrerix.pokedict;

import android.view.View;

class MenuItemClickListenerD
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MenuItemClickListenerD(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Records which view was clicked, then hands off to showAdOrOpen.
    activity.selectedMenuId = view.getId();
    activity.showAdOrOpen();
  }
}
