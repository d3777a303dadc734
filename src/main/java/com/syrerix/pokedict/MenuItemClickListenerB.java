package com.syrerix.pokedict;

import android.view.View;

class MenuItemClickListenerB
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MenuItemClickListenerB(MainActivity mainActivity) {
    activity = mainActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Saves the clicked view's id before calling showAdOrOpen on the activity.
    activity.selectedMenuId = view.getId();
    activity.showAdOrOpen();
  }
}
