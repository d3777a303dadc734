/*
 * Shows the type effectiveness chart in a mode chosen from a menu, either "single" or "dual".
 * onCreate opens the database, builds the mode menu and fills the type spinner, which also sets
 * bottomBar and firstTypeId. Only then does it call initChart, which needs bottomBar. initChart
 * hides or shows the bottom bar and starts a background thread to build the chart while a loading
 * dialog is shown. createValueCell and syncScroll are package-visible helpers for building value
 * cells and wiring the scroll listener and layout task.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.dialogs.LoadingDialog;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class TypeChart
  extends Activity
{
  private LinearLayout bottomBar;
  SQLiteDatabase database;
  /**
   * Taken from the first row of the type query; the null check keeps later rows from overwriting
   * it.
   */
  String firstTypeId;
  /**
   * Becomes true on the first initChart call.
   */
  Boolean initialized = Boolean.valueOf(false);
  
  private ListDialog menu = null;
  
  /**
   * Any value other than "single" or "dual" makes initChart start nothing.
   */
  String mode = "single";
  
  /**
   * The click listener, carrying the "hint" text, goes on the inner TextView and not on the
   * returned cell root.
   */
  View createValueCell(ContentValues values, LayoutInflater inflater)
  {
    View cellView = inflater.inflate(R.layout.type_chart_cell_value, null);
    
    TextView textView = (TextView)cellView.findViewById(R.id.TVValue);
    textView.setText(values.getAsString("text"));
    textView.setBackgroundColor(values.getAsInteger("bgColor").intValue());
    textView.setTextColor(values.getAsInteger("textColor").intValue());
    
    String hint = values.getAsString("hint");
    textView.setOnClickListener(new ChartCellClickListener(this, hint));
    return cellView;
  }
  
  private void setupMenu()
  {
    menu = new ListDialog(this);
    menu.setItems(new ChartModeList(this));
    menu.setTitle(getString(R.string.mode));
    menu.setShowRadioButtons(true);
    menu.setOnItemClickListener(new ChartModeSelectListener(this));
    menu.build();
  }
  
  /**
   * The scroll listener is added to the body's view tree observer and receives both scroll views.
   * The layout task is posted, so it runs later on the UI thread, after the current work.
   */
  void syncScroll(View chartView, LinearLayout leftBar){
	  
    HorizontalScrollView headScroll = (HorizontalScrollView)chartView.findViewById(R.id.HSVHead);
    HorizontalScrollView bodyScroll = (HorizontalScrollView)chartView.findViewById(R.id.HSVBody);
    
    bodyScroll.getViewTreeObserver()
      .addOnScrollChangedListener(new TypeChartScrollSync(this, headScroll, bodyScroll));
    
    RelativeLayout container = (RelativeLayout)findViewById(R.id.RLContainer);
    container.post(new TypeChartLayoutTask(this, container, chartView, leftBar));
  }
  
  /**
   * The loading dialog is shown first, then the rows are built on a new thread, keeping the UI
   * thread free.
   */
  private void loadDualChart()
  {
    LoadingDialog.showLoading(this);
    Thread thread = new Thread(new TypeChartRowsBuilder(this));
    thread.start();
  }
  
  /**
   * Same pattern as loadDualChart, with the single-mode builder.
   */
  private void loadSingleChart()
  {
    LoadingDialog.showLoading(this);
    Thread thread = new Thread(new TypeChartDamageBuilder(this));
    thread.start();
  }
  
  private void loadTypeSpinner()
  {
    bottomBar = (LinearLayout)findViewById(R.id.LLBottomBar);
    Cursor cursor = database.rawQuery(MainActivity.gsv(40) + MainActivity.gsv(41), null);
    ArrayList typeList = new ArrayList();
    while (cursor.moveToNext())
    {
      if (firstTypeId == null) {
        firstTypeId = cursor.getString(cursor.getColumnIndex("type_id"));
      }
      TypeEntry typeEntry = new TypeEntry(this, cursor);
      typeList.add(typeEntry);
    }
    cursor.close();
    GroupedSpinnerAdapter typeAdapter = new GroupedSpinnerAdapter(this, typeList, "name");
    Spinner spinner = (Spinner)findViewById(R.id.STypes);
    spinner.setAdapter(typeAdapter);
    spinner.setOnItemSelectedListener(new ChartTypeSpinnerListener(this, typeAdapter, spinner));
  }
  
  /**
   * initialized is set before the mode check, so it becomes true even when mode matches neither
   * value.
   */
  final void initChart()
  {
    initialized = Boolean.valueOf(true);
    if (mode.equals("single"))
    {
      bottomBar.setVisibility(View.GONE);
      loadSingleChart();
      return;
    }
    if (mode.equals("dual"))
    {
      bottomBar.setVisibility(View.VISIBLE);
      loadDualChart();
      return;
    }
  }
  
  public void onBTBackClick(View view)
  {
    finish();
  }
  
  /**
   * menu is built in onCreate, so this works only after setupMenu has run.
   */
  public void onBTMenuClick(View view)
  {
    menu.show();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.type_chart);

    new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
    database = DatabaseHelper.getDatabase(this);
    
    // The order matters: loadTypeSpinner sets bottomBar, which initChart uses.
    setupMenu();
    loadTypeSpinner();
    
    initChart();
  }
}
