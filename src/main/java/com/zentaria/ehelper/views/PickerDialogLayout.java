/*
 * Base for layouts whose fields are filled through pop-up pickers. A subclass supplies its layout
 * id, which the constructor inflates into query. It then opens pickers with showPicker, which
 * builds an AlertDialogHelper for the requested type and keeps it in dialogHelper. Each dialog is
 * wired to a DialogCallback carrying the button id, and that callback reads dialogHelper and calls
 * onDialogResult, which subclasses override to receive the value.
 */
package com.zentaria.ehelper.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelListPicker;

import java.util.Date;

/**
 * 带选择对话框的布局基类
 * 
 */
public abstract class PickerDialogLayout extends RelativeLayout {
	protected Context context;
	protected AQuery query;
	/**
	 * Package-private so DialogCallback can read the input and selection from it. It holds the
	 * dialog most recently built by showPicker.
	 */
	AlertDialogHelper dialogHelper;

	/**
	 * 加载xml布局文件
	 */
	private void initView() {
		// 获取布局ID
		int layoutId = getLayoutId();
		// 填充新的View
		query = new AQuery(LayoutInflater.from(context).inflate(layoutId, this));
	}

	/**
	 * 获取布局的ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 获取布局的标识
	 */
	public abstract String getType();

	public PickerDialogLayout(Context context) {
		super(context);
		// context must be assigned before initView, which inflates with it. getLayoutId is called
		// here, before the subclass's own field initialisers run, so it must not depend on
		// subclass instance fields.
		this.context = context;
		// 初始化视图
		initView();
	}

	public abstract void startSubmit(Handler mUiHandler, int messageWhat);

	/**
	 * 关闭对话框
	 */
	protected void dismissDialog() {
		// 对话框不为空，关闭对话框
		if (dialogHelper != null) {
			// Used by DialogCallback on cancel; does nothing if no picker has been shown yet.
			dialogHelper.dismiss();
		}
	}

	/**
	 * 显示对话框
	 * 
	 * @param type
	 *            1~3-日期时间 4-列表 5~7-选择
	 * @param titleId
	 *            标题id
	 * @param values
	 *            参数
	 * @param messageWhat
	 *            按钮ID
	 * @param date
	 *            日期
	 */
	protected void showPicker(int type, int titleId, final String[] values,
			final int messageWhat, final Date date) {
		switch (type) {
		case 1:
		case 2:
		case 3:
			// 时间日期控件
			WheelDatePicker picker = new WheelDatePicker(this.context);
			picker.setDate(date);
			// Type 3 hides the first three wheel fields and type 2 hides the last two; type 1
			// leaves all five shown.
			if (type == 3) {
				picker.setFieldsHidden(true, true, true, false, false);
			}
			else if (type == 2) {
				picker.setFieldsHidden(false, false, false, true, true);
			}
			dialogHelper = AlertDialogHelper.create(this.context, picker);
			dialogHelper.setNeutralButtonVisible(true);
			dialogHelper.setNeutralButtonText(R.string.apply_qing_kong);
			break;
		case 4:
			// A null or empty values array leaves the list without items.
			WheelListPicker listPicker = new WheelListPicker(
					context);
			// 真实将要显示的值
			if (values != null && values.length != 0) {
				listPicker.setItems(values);
			}
			// 显示20条信息
			listPicker.setVisibleItems(20);
			dialogHelper = AlertDialogHelper.create(this.context,
					listPicker);
			break;
		case 5:
			dialogHelper = AlertDialogHelper.create(context,
					AlertDialogHelper.TYPE_INPUT);
			break;
		case 6:
			dialogHelper = AlertDialogHelper.create(this.context,
					AlertDialogHelper.TYPE_ERROR);
			// 设置默认值
			if (values != null && values.length != 0) {
				// Only values[0] is used, as the preset value.
				dialogHelper.setDefaultValue(values[0]);
			}
			break;
		case 7:
			dialogHelper = AlertDialogHelper.create(this.context,
					AlertDialogHelper.TYPE_CONFIRM);
			// 设置默认值
			if (values != null && values.length != 0) {
				dialogHelper.setDefaultValue(values[0]);
			}
			break;
		}

		// 显示dialog
		if (dialogHelper != null) {
			// 设置标题
			dialogHelper.setTitle(titleId);
			// 设置提交事件
			dialogHelper.setCallback(new DialogCallback(this, messageWhat));
			dialogHelper.show();
		}
	}

	/**
	 * 此方法将会被DialogCallback回调函数调用
	 */
	public void onDialogResult(String value, Integer id) {

	}
}
