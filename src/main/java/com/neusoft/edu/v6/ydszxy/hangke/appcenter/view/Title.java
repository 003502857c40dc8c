/*
 * A title bar that inflates a fixed layout into itself, with a clickable left area, a central
 * title, a clickable right area and a two-button radio group. The group starts invisible. Setters
 * change texts, icons and visibility. Requests to make the side areas or the radio group GONE are
 * turned into INVISIBLE, so they keep their space. Radio selection is styled by hand by swapping
 * backgrounds and text colours.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public class Title extends RelativeLayout {
	
	private RelativeLayout leftLayout = null;
	private TextView leftText = null;
	private ImageView leftIcon = null;
	private TextView titleText = null;
	private RelativeLayout containerLayout = null;
	private RelativeLayout rightLayout = null;
	private TextView rightText = null;
	private ImageView rightIcon = null;

	public RadioGroup radioGroup = null;
	public RadioButton firstRadioButton = null;
	public RadioButton secondRadioButton = null;

	/**
	 * Field initialisers run after the superclass constructor and before initViews, so
	 * getResources already works here.
	 */
	Resources resources = this.getResources();
	final ColorStateList normalColor = resources.getColorStateList(R.color.foot_text_color);
	final ColorStateList selectedColor = resources.getColorStateList(R.color.white);

	public Title(Context context) {
		super(context);
		initViews();
	}

	public Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//将标题布局加载到当前的viewgroup中
		inflater.inflate(R.layout.top_title, this);

		// 左边
		leftLayout = (RelativeLayout) findViewById(R.id.header_left_layout);
		leftText = (TextView) findViewById(R.id.header_left_text);
		leftIcon = (ImageView) findViewById(R.id.header_left_icon);

		// 中央
		titleText = (TextView) findViewById(R.id.user_nickname_text);

		// 右边
		rightLayout = (RelativeLayout) findViewById(R.id.header_right_layout);
		rightText = (TextView) findViewById(R.id.header_right_text);
		rightIcon = (ImageView) findViewById(R.id.header_right_icon);
		
		containerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		radioGroup = (RadioGroup) findViewById(R.id.buttonlayout);
		firstRadioButton = (RadioButton) findViewById(R.id.radio_friends);
		secondRadioButton = (RadioButton) findViewById(R.id.radio_groups);

		// INVISIBLE rather than GONE keeps the group's space reserved in the layout.
		radioGroup.setVisibility(INVISIBLE);
	}

	/**
	 * 设置左边的显示，GONE 按 INVISIBLE 处理
	 * 
	 * @param visibility
	 */
	public final void setLeftVisibility(int visibility)
	{
		// INVISIBLE still takes part in layout, so the title's position does not shift.
		if ((visibility == View.GONE))
		{
			visibility = View.INVISIBLE;
		}
		leftLayout.setVisibility(visibility);
	}

	public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener)
	{
		radioGroup.setOnCheckedChangeListener(listener);
	}

	public final void hideTitleText()
	{
		titleText.setVisibility(View.INVISIBLE);
	};

	public final void setLeftIconBackground()
	{
		// Sets a fixed background resource. The method takes no argument.
		leftIcon.setBackgroundResource(R.drawable.change_acivity);
	};

	public final void setLeftText(String text)
	{
		leftText.setText(text);
	}

	/**
	 * 设置左边区域的点击监听
	 * @param listener
	 */
	public final void setLeftClickListener(View.OnClickListener listener)
	{
		leftLayout.setOnClickListener(listener);
	}

	/**
	 *  设置中间的标题文字
	 * @param text
	 */
	public final void setTitleText(String text)
	{
		titleText.setText(text);
	}

	/**
	 * 设置右边的图标，按图标调整尺寸和可见性
	 * 
	 * @param resId
	 */
	public final void setRightIcon(int resId)
	{
		// The sizes below are raw pixel values written into the icon's existing layout params.
		ViewGroup.LayoutParams params = rightIcon.getLayoutParams();
		switch(resId)
		{
			case R.drawable.male_sign:
				params.width = 23;
				params.height = 33;
				rightIcon.setLayoutParams(params);
				rightIcon.setBackgroundResource(resId);
				rightIcon.setVisibility(View.VISIBLE);
				break;
			case R.drawable.female_sign:
				params.width = 27;
				params.height = 33;
				rightIcon.setLayoutParams(params);
				rightIcon.setBackgroundResource(resId);
				rightIcon.setVisibility(View.VISIBLE);
				break;
			case R.drawable.add_group:
				params.width = 23;
				params.height = 33;
				rightIcon.setLayoutParams(params);
				rightIcon.setBackgroundResource(resId);
				rightIcon.setVisibility(View.VISIBLE);
				break;
			// This icon and any unknown resource are applied at 18 by 33 px but left INVISIBLE.
			case R.drawable.user_niticon:
				params.width = 18;
				params.height = 33;
				rightIcon.setLayoutParams(params);
				rightIcon.setBackgroundResource(resId);
				rightIcon.setVisibility(View.INVISIBLE);
				break;
			default:
				params.width = 18;
				params.height = 33;
				rightIcon.setLayoutParams(params);
				rightIcon.setBackgroundResource(resId);
				rightIcon.setVisibility(View.INVISIBLE);
				break;
		}
	}

	public final void setRightClickListener(View.OnClickListener listener)
	{
		rightLayout.setOnClickListener(listener);
	}

	public final void setRightText(String text)
	{
		rightText.setText(text);
	}

	public final void setFirstRadioText(String text)
	{
		firstRadioButton.setText(text);
	}

	public final void setSecondRadioText(String text)
	{
		secondRadioButton.setText(text);
	}

	public final void setRadioGroupVisibility(int visibility)
	{
		// Same GONE-to-INVISIBLE mapping as the side areas.
		if(visibility == View.GONE)
		{
			visibility = View.INVISIBLE;
		}
		radioGroup.setVisibility(visibility);
	}

	public final void selectFirstRadioButton()
	{
		// Changes only the appearance. The checked state is left as it is, which is why
		// checkFirstRadio also calls setChecked.
		firstRadioButton.setBackgroundResource(R.drawable.left_press);
		secondRadioButton.setBackgroundResource(R.drawable.right_normal);
		firstRadioButton.setTextColor(selectedColor);
		secondRadioButton.setTextColor(normalColor);
	}

	public final void selectSecondRadioButton()
	{
		firstRadioButton.setBackgroundResource(R.drawable.left_normal);
		secondRadioButton.setBackgroundResource(R.drawable.right_press);
		firstRadioButton.setTextColor(normalColor);
		secondRadioButton.setTextColor(selectedColor);
	}

	/** Checks the first radio button as a tap does (the group's listener hears it) and shows it selected. */
	public final void checkFirstRadio()
	{
		firstRadioButton.setChecked(true);
		selectFirstRadioButton();
	}

	/** Checks the second radio button as a tap does and shows it selected. */
	public final void checkSecondRadio()
	{
		secondRadioButton.setChecked(true);
		selectSecondRadioButton();
	}

	public final void setRightVisibility(int visibility)
	{
		// Maps GONE to INVISIBLE as on the left side, keeping the right area's space.
		if(visibility == View.GONE)
		{
			visibility = View.INVISIBLE;
		}
		rightLayout.setVisibility(visibility);
	};
}
