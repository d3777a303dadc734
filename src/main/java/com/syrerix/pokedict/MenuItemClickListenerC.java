package com.syrerix.pokedict;

import android.view.View;

class MenuItemClickListenerC
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MenuItemClickListenerC(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    // selectedMenuId is assigned before showAdOrOpen, never after it.
    activity.selectedMenuId = view.getId();
    activity.showAdOrOpen();
  }
}
