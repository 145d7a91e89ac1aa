/*
 * Main screen that estimates a child's adult height from both parents' heights and the chosen sex.
 * Tapping the first toolbar item checks for a network connection, then reads the radio buttons and
 * the two text fields into sex, father and mather. Only when all three are valid does it call
 * GetChildHeight, which computes the estimate and opens Show with it as an HTML string. The other
 * items open the AppConnect offer list and the About screen. A banner ad is added in onCreate when
 * MyHelper allows it, and AppConnect is released in onDestroy.
 */
package com.evnotro.babyheight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.evnotro.help.MyHelper;
import com.waps.AdView;
import com.waps.AppConnect;

public class BabyHeight extends Activity {
	RadioButton radChare, radGrid;
	EditText txtFather, txtMather;
	/**
	 * Parsed parent heights, refreshed on every test tap, so a value from an earlier tap never
	 * carries over.
	 */
	float  father, mather;
	/**
	 * Set to 1 for the boy button, 0 for the girl button and -1 when neither is checked;
	 * GetChildHeight uses the boy formula only for 1.
	 */
	int sex;
	private GridView toolbarGrid;
	String[] menu_toolbar_name_array = { "测试", "更多应用", "帮助 "};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
      	AppConnect.getInstance(this);
      	
      	if (MyHelper.IsShowAdview(this)){
      		LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
          	AdView adv = new AdView(this, layout);
          	adv.DisplayAd(30);//显示Banner
      	}
        
        radChare = (RadioButton)findViewById(R.id.radChiare);//男孩
        radGrid = (RadioButton)findViewById(R.id.radGrid);    //女孩   
        
        txtFather = (EditText)findViewById(R.id.txtFatherH);        
        txtMather = (EditText)findViewById(R.id.txtMatherH);
       
        //初始化菜单数据
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        // Three columns put the three menu items in one row, and item positions 0 to 2 follow the
        // order of menu_toolbar_name_array.
        toolbarGrid.setNumColumns(3);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setVerticalSpacing(10);
        toolbarGrid.setHorizontalSpacing(10);       
        
        toolbarGrid.setAdapter(MyHelper.getMenuAdapter(this,
          		menu_toolbar_name_array, R.layout.item_return_menu));
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
          
      	  @Override
      	  public void onItemClick(AdapterView<?> parent, View view,
      		int position, long id) {
      	   switch (position) {
      	     case 0: {
      	    	 //测试
      	    	 ConnectivityManager cwjManager= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
      	    	 NetworkInfo info = cwjManager.getActiveNetworkInfo();
    	    	 // The estimate itself is computed locally, but this branch runs only with an
    	    	 // active network; a null NetworkInfo counts as no network.
    	    	 if (info != null && info.isAvailable()){
    	    		 if (radChare.isChecked()){
    	        		sex = 1;         		
    	        	}else if (radGrid.isChecked()){
    	        		sex = 0;         		
    	        	}else{  
    	        		sex = -1;
    	        		// All three inputs are still checked after this toast, so every problem is
    	        		// reported in one tap, and sex = -1 alone then blocks the test.
    	        		Toast.makeText(BabyHeight.this, "请选择是男孩还是女孩！", Toast.LENGTH_LONG).show();        		
    	        	}      			     		
    	    		
    	    		String strFather = txtFather.getText().toString().trim();
    	    		String strMather = txtMather.getText().toString().trim();
    	    		if (TextUtils.isEmpty(strFather)){
    	        		Toast.makeText(BabyHeight.this, "爸爸的身高不能为空！", Toast.LENGTH_LONG).show();
    	        		// -1 marks an empty or invalid height. The test runs only when none of the
    	        		// three values is -1.
    	        		father = -1;
    	        	}else{
    	        		try {
    	        			// Accepts decimal text such as "170.5"; text such as "1,70" throws
    	        			// NumberFormatException and is treated as invalid.
    	        			father = Float.valueOf(strFather);
    	        		} catch (NumberFormatException e) {
    	        			Toast.makeText(BabyHeight.this, "爸爸的身高不是有效的数字！", Toast.LENGTH_LONG).show();
    	        			father = -1;
    	        		}
    	        	}
    	    		if (TextUtils.isEmpty(strMather)){
    	        		Toast.makeText(BabyHeight.this, "妈妈的身高不能为空！", Toast.LENGTH_LONG).show();
    	        		mather = -1;
    	        	}else{
    	        		try {
    	        			mather = Float.valueOf(strMather);
    	        		} catch (NumberFormatException e) {
    	        			Toast.makeText(BabyHeight.this, "妈妈的身高不是有效的数字！", Toast.LENGTH_LONG).show();
    	        			mather = -1;
    	        		}
    	        	}
    	    		if (sex != -1 && father != -1 && mather != -1){
    	        		GetChildHeight(father, mather, sex);
    	        	}
    	     		
    	     	}else{
    	     		Toast.makeText(BabyHeight.this, "互联网连接断开或关闭，请开启！", Toast.LENGTH_SHORT).show();	
    	     	} 
      	    	  break;         		
      	     }
      	     case 1: {
      	    	 //更多应用
      	    	 AppConnect.getInstance(BabyHeight.this).showOffers(BabyHeight.this);
      	    	  break;
      	     }
      	     case 2: {
      	    //帮助 
      	       Intent IntentMain = new Intent(BabyHeight.this, About.class);
      		   startActivity(IntentMain);         		
      	    	  break;
      	     }        	     
      	 }}});        
       
    }
        
    /**
     * Applies a linear formula with separate coefficients for Sex 1 and for any other value; the
     * caller never passes -1, so the other value is always 0.
     */
    private void GetChildHeight(float FatherHeight,float MotherHeight, int Sex){    	    	
    	 
    	 double CHeight;
    	 if (Sex==1){
    		 // For example, father 175 and mother 160 give 59.699 + 73.325 + 42.4 = 175.424.
    		 CHeight = 59.699+0.419*FatherHeight+0.265*MotherHeight;
    	 }else{
    		 // With the same parents, a girl gets 43.089 + 53.55 + 68.96 = 165.599.
    		 CHeight = 43.089+0.306*FatherHeight+0.431*MotherHeight;
    	 }  
    	 // Keeps one decimal place: 175.424 × 10 = 1754.24, which rounds to 1754, and dividing by
    	 // 10.0 rather than 10 gives 175.4 instead of an integer.
    	 CHeight = Math.round(CHeight*10)/10.0;
   	     
    	 Intent mIntent = new Intent(this,Show.class); 
       	 // The text is HTML because Show renders it with Html.fromHtml, and the key "result" must
       	 // match the one Show reads.
       	 mIntent.putExtra("result", "<strong>测试结果</strong>小孩未来的身高是：<b>"+CHeight +"</b> 厘米<br><br>本测试仅供参考，有关疾病相关诊断请咨询医生！");
       	 startActivity(mIntent);   	
    }
    
    @Override
    protected void onDestroy() {        
        //退出应用时需要调用的方法,以回收内存
    	AppConnect.getInstance(this).finalize();
        super.onDestroy();
    }
}
