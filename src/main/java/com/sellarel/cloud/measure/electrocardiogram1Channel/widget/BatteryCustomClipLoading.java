/*
 * Inflates a layout whose image holds a ClipDrawable and reveals that drawable by percent through
 * its level. All three constructors chain into initView, so the drawable is fetched once, and
 * setProgress depends on it being a ClipDrawable.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellarel.mcloud.kidney.R;

//电池显示框
public class BatteryCustomClipLoading extends FrameLayout{

	/**
	 * 需要设置的剪刀对象
	 */
	private ClipDrawable clipDrawable;
	private ImageView progressImage;
	private int progress = 0;
	
	public BatteryCustomClipLoading(Context context) {
		this(context,null);
	}
	
	public BatteryCustomClipLoading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BatteryCustomClipLoading(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
 
	private void initView(Context context) {
		View layout = LayoutInflater.from(context).inflate(R.layout.custom_loading, null);
		addView(layout);
		progressImage = (ImageView) findViewById(R.id.iv_progress);
		//java.lang.ClassCastException: android.graphics.drawable.BitmapDrawable
		//cannot be cast to android.graphics.drawable.ClipDrawable
		//出错的时候显示这行异常
		clipDrawable = (ClipDrawable) progressImage.getDrawable();
	}
 
	/**
	 * 按百分比设置进度, level 值 0-10000, 超过10000时归零
	 * @param percentage
	 */
	public void setProgress(int percentage){
		// A percentage maps onto the 0–10000 level range: 37 becomes 3700 and 100 becomes 10000.
		progress = percentage * 100;
	
		// Input above 100, such as 101 giving 10100, empties the bar to 0 instead of clamping it.
		if(progress > 10000){
			progress = 0;
		}
		
		clipDrawable.setLevel(progress);
	}
	
}
