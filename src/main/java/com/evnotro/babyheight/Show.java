/*
 * Displays the height estimate that BabyHeight passes in under the "result" extra, rendered from
 * HTML so its bold text and line breaks show. A two-item toolbar leads back to the input screen or
 * to the AppConnect offer list. A banner ad is added when MyHelper allows it, and the AppConnect
 * instance is released in onDestroy.
 */
package com.evnotro.babyheight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotro.help.MyHelper;
import com.waps.AdView;
import com.waps.AppConnect;

public class Show extends Activity {
	private TextView lbShow;
	private GridView toolbarGrid;
	String[] menu_toolbar_name_array = { "返回","更多应用"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);
		 AppConnect.getInstance(this);
		 if (MyHelper.IsShowAdview(this)){
			 LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
	       	 AdView adv = new AdView(this, layout);
	         adv.DisplayAd(30);//显示Banner
		 }
           
       
        //初始化菜单数据
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        // Two columns match the two menu items, so position 0 is back and position 1 is the offer
        // list.
        toolbarGrid.setNumColumns(2);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setVerticalSpacing(5);
        toolbarGrid.setHorizontalSpacing(5);       
       
        toolbarGrid.setAdapter(MyHelper.getMenuAdapter(this,
          		menu_toolbar_name_array, R.layout.item_return_menu));
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
          
      	  @Override
      	  public void onItemClick(AdapterView<?> parent, View view,
      		int position, long id) {
      	   switch (position) {
      	   //返回
      	     case 0: {        	    	 
      	    	 // Goes back by starting BabyHeight again rather than calling finish.
      	    	 Intent IntentMain = new Intent(Show.this, BabyHeight.class);
          		 startActivity(IntentMain);  
          		 break;
      	     }
      	   //更多应用
      	     case 1: {        	    	 
      	    	AppConnect.getInstance(Show.this).showOffers(Show.this);
      	    	 break;      	    	  
      	     }        	     
      	 }}});
       
		lbShow = (TextView)findViewById(R.id.lbShow);
		// With no extras or no "result" string, the label keeps the text the layout gave it, and
		// fromHtml is never called with null.
		Bundle mBundle = getIntent().getExtras(); 
		String Result = null;
		if (mBundle != null) {
			Result = mBundle.getString("result");
		}   
		if (Result!=null) {			
			lbShow.setText(Html.fromHtml(Result));
		}
				
	}	
	
    @Override
    protected void onDestroy() {        
        //退出应用时需要调用的方法,以回收内存
    	AppConnect.getInstance(this).finalize();
        super.onDestroy();
    }	
	

}
