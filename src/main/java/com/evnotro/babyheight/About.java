/*
 * Shows the user's point balance and lets them spend one point to turn off the banner ad, or open
 * the AppConnect offer list to earn more. onResume asks AppConnect for the balance, and the answer
 * comes back through getUpdatePoints or getUpdatePointsFailed. Either callback stores its text in
 * displayText, sets update_text and posts mUpdateResults to mHandler_Waps, so the label is changed
 * on the handler's thread. onClick later parses displayText to decide whether a point can be
 * spent. The AppConnect instance is obtained in onCreate and released in onDestroy.
 */
package com.evnotro.babyheight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnotro.help.MyHelper;
import com.waps.AdView;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class About extends Activity implements View.OnClickListener,UpdatePointsNotifier {

    /**
     * Holds the last balance or error text from the points callbacks; it is null until the first
     * callback, and onClick treats null as zero points.
     */
    String displayText;
	TextView pointsTextView;

    private GridView toolbarGrid;
    String[] menu_toolbar_name_array = { "返回"};
    boolean update_text = false;//变换因子，控制是否需要调整text的值
    //定义一个handler，用于等待线程返回调整的积分值
    final Handler mHandler_Waps=new Handler();
    /**
     * Posted to mHandler_Waps, which is built with the activity and so runs this on that thread;
     * the flag lets each callback change the label at most once.
     */
    final Runnable mUpdateResults=new Runnable(){
    	public void run(){
    		if(null!=pointsTextView && true==update_text){
    			//update the points value
    			pointsTextView.setText(displayText);
    			//change the flag
    			update_text = false;//等待下一次通知到来
    		}
    	}
    }; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.about);       
        AppConnect.getInstance(this);
        
        if (MyHelper.IsShowAdview(this)){
        	LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
          	AdView adv = new AdView(this, layout);
          	adv.DisplayAd(30);//显示Banner
        }       
        
        pointsTextView = (TextView)findViewById(R.id.lbPoints);
        
        Button btnRemoveAdButton = (Button) findViewById(R.id.btnRemoveGuangG);
        btnRemoveAdButton.setOnClickListener(this);
        
        Button btnGetPiontsButton = (Button) findViewById(R.id.btnGetJiFen);
        btnGetPiontsButton.setOnClickListener(this);        
        
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);

        toolbarGrid.setNumColumns(1);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setVerticalSpacing(10);
        toolbarGrid.setHorizontalSpacing(10);
       
        toolbarGrid.setAdapter(MyHelper.getMenuAdapter(About.this,
          		menu_toolbar_name_array, R.layout.item_return_menu));

        // The grid has a single item, so position is not checked and any tap returns to the main
        // screen by starting BabyHeight again.
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
              
      	  @Override
      	  public void onItemClick(AdapterView<?> parent, View view,
      		int position, long id) {
      	    Intent IntentMain = new Intent(About.this, BabyHeight.class);
      	    startActivity(IntentMain);
      	  }});
        
    }
    
    public void onClick(View v) {
    	// Connectivity is read on every click, but only the remove-ad branch uses it;
    	// getActiveNetworkInfo gives null with no active network, which counts as offline here.
    	ConnectivityManager cwjManager= (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();    	       
        
    	switch(v.getId()){
    	
    	case R.id.btnRemoveGuangG:{
    		if (info != null && info.isAvailable()){
    			// Only asks for a fresh balance, which reaches displayText later through the
    			// callbacks, so the check below uses whatever text is stored at this moment.
    			AppConnect.getInstance(this).getPoints(this);   
    			//积分文本可能尚未取得或是错误信息，此时按0积分处理
    			int i = 0;
    			if (displayText != null) {
    				try {
    					// For example, a stored failure message fails to parse and gives 0, so the
    					// not-enough-points toast is shown.
    					i = Integer.valueOf(displayText.trim());
    				} catch (NumberFormatException e) {
    					i = 0;
    				}
    			}
    			// The price is one point, the same amount passed to spendPoints, so a balance of
    			// exactly 1 is enough.
    			if (i >= 1){
    				AppConnect.getInstance(this).spendPoints(1, this);
            		MyHelper.SetIsShowAdview(this);
        			Toast.makeText(this, "移除广告成功！", Toast.LENGTH_SHORT).show();
        			
        		}else {
        			Toast.makeText(this, "移除广告需要1积分，您的积分不够！", Toast.LENGTH_SHORT).show();
        		}
    		} else{
    			Toast.makeText(About.this, "互联网连接断开或关闭，请开启！", Toast.LENGTH_SHORT).show();	
    		}
    		break;
    	}
    	
    	case R.id.btnGetJiFen:{
    		AppConnect.getInstance(this).showOffers(this);
            break;
    		}
    	}
    }

    @Override
    protected void onDestroy() {        
        //退出应用时调用,以回收资源
    	AppConnect.getInstance(this).finalize();
        super.onDestroy();
    }
	@Override
	protected void onResume() {
		//查询当前用户的积分信息
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		//做线程之间的通信，调用handler来知会调整积分显示的值
		update_text 	=	true;//主线程可以调整lable了
		// The total is stored as decimal text, so 3 becomes "3", which onClick parses back into a
		// number.
		this.displayText =  String.valueOf(pointTotal);
		mHandler_Waps.post(mUpdateResults);
	}
	
	
	@Override
	public void getUpdatePointsFailed(String error) {
		//做线程之间的通信，调用handler来知会调整积分显示的值
		update_text =	true;//主线程可以调整lable了
		// The error text shares the same field as the balance, so it is shown in the label and
		// makes onClick count zero points.
		this.displayText =	error;
		mHandler_Waps.post(mUpdateResults);
	
	}
	
    
    
}
