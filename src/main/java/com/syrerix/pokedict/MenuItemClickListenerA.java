package com.syrerix.pokedict;

import android.view.View;

class MenuItemClickListenerA
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MenuItemClickListenerA(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The id is stored first, so it is already set when showAdOrOpen runs.
    activity.selectedMenuId = view.getId();
    activity.showAdOrOpen();
  }
}
