/*
 * Wraps xUtils HTTP GET and POST calls for a JSON API. Each request method sends the params and
 * parses the reply into status, data and msg. It hands data to the caller's HttpCallBack only when
 * JGState accepts the status. Rejected statuses are handled here instead: 401 brings up a login
 * prompt, while 300 and 400 show toasts, and the caller gets no callback in any of these cases.
 * Transport errors go to onFailure, and httpGet and httpPost also show a loading dialog shared by
 * every request made through the same instance.
 */
package com.example.tctutor.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.tctutor.R;
import com.example.tctutor.activity.LoginActivity;
import com.example.tctutor.view.LoadingDialog;
import com.example.tctutor.view.MyWidget;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseHttpUtil {

	/**
	 * Created lazily by the first request that shows progress and reused after that, so whichever
	 * of those requests finishes first dismisses it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Holds the latest 401 login prompt; each 401 reply overwrites it with a new dialog, and the
	 * button listeners dismiss whatever this field holds at the moment of the click.
	 */
	private Dialog dialogBdbj = null;
	/**
	 * Used for every dialog, toast and string lookup and for the LoginActivity start made inside
	 * the callbacks.
	 */
	private final Context context;

	public BaseHttpUtil(Context context) {
		this.context = context;
	}

	/**
	 * 发起一个httpGet请求
	 * 
	 * @param params
	 * @param callBack
	 */
	public void httpGet(final RequestParams params, final HttpCallBack callBack) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		// Showing only when hidden lets a second request start while the first is still loading,
		// without stacking a second dialog.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		loadingDialog.setContent("正在加载...");
		// Cancelable lets the user close the dialog with Back; that only hides the dialog, and the
		// request keeps running and still reaches the callbacks.
		loadingDialog.setCancelable(true);
		// Runs asynchronously: the method returns before any callback, so the caller learns the
		// outcome only through callBack.
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Dismissed before parsing, so the dialog closes on every success path, including
				// those that end in a toast or in no callback.
				loadingDialog.dismiss();
				// A null bean means the body was not JSON or lacked one of status, data or msg;
				// the user sees the json_error toast and the caller gets no callback.
				JsonBean jsonBean = parsJson(result);
				if (jsonBean == null) {
					MyWidget.showToast(context, context.getResources().getString(R.string.json_error), 1000);
				} else {
					// Example: status "200" or "201" goes to callBack.onSuccess, while "401",
					// "300" and "400" get their own handling below; any other code, such as "500",
					// falls through every branch, so the request ends with nothing shown and no
					// callback.
					if (!JGState(jsonBean.status)) {
						if ("401".equals(jsonBean.status)) {
							dialogBdbj = new Dialog(context);
							dialogBdbj.show();
							// The layout is put straight onto the dialog's window with a
							// transparent background (color 0), so only what dialog_layout draws
							// is visible.
							Window window = dialogBdbj.getWindow();
							window.setBackgroundDrawable(new ColorDrawable(0));
							window.setContentView(R.layout.dialog_layout);
							Button tv_qx = (Button) window
									.findViewById(R.id.bt_qx);
							Button tv_tj = (Button) window
									.findViewById(R.id.bt_qd);
							tv_qx.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialogBdbj.dismiss();
								}
							});
							tv_tj.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The confirm button opens LoginActivity and then closes the
									// prompt, while the cancel button only closes it.
									context.startActivity(new Intent(context,LoginActivity.class));
									dialogBdbj.dismiss();
								}
							});
							// Touching outside the prompt has the same effect as the cancel
							// button.
							dialogBdbj.setCanceledOnTouchOutside(true);
						} else if ("300".equals(jsonBean.status)) {
							// 数据库异常
							MyWidget.showToast(context, context.getResources()
									.getString(R.string.sql_error), 1000);
						}else if("400".equals(jsonBean.status)){
							MyWidget.showToast(context,jsonBean.msg, 1000);
						}
						
					} else {
						// Only accepted statuses reach this call, so status is "200" or "201" and
						// data arrives as a String.
						callBack.onSuccess(jsonBean.data, jsonBean.msg, jsonBean.status);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				// Dismissed on transport failures too, so the dialog does not stay up after an
				// error.
				loadingDialog.dismiss();
				// For an HttpException the errorMsg passed on is the exception's message; any
				// other failure passes throwable.getMessage(), which may be null.
				if (throwable instanceof HttpException) {
					HttpException httpEx = (HttpException) throwable;
					int code = httpEx.getCode();
					String responseMsg = httpEx.getMessage();
					String errorResult = httpEx.getResult();
					callBack.onFailure(throwable, responseMsg);
				} else {
					callBack.onFailure(throwable, throwable.getMessage());
				}
			}

			@Override
			public void onCancelled(CancelledException e) {
				// Cancellation is reported only to the user as a toast, and callBack gets neither
				// onSuccess nor onFailure.
				loadingDialog.dismiss();
				MyWidget.showToast(context, "请求已取消", 1000);
			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * 发起一个httpGet请求,不带进度dialog显示
	 * 
	 * @param params
	 * @param callBack
	 */
	public void httpGetNDialog(final RequestParams params,
			final HttpCallBack callBack) {
		// Handles the reply the same way as httpGet but shows no loading dialog, so nothing covers
		// the screen while the request runs and nothing has to be dismissed.
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				JsonBean jsonBean = parsJson(result);
				if (jsonBean == null) {
					MyWidget.showToast(context, context.getResources()
							.getString(R.string.json_error), 1000);
				} else {
					if (!JGState(jsonBean.status)) {
						if ("401".equals(jsonBean.status)) {
							dialogBdbj = new Dialog(context);
							dialogBdbj.show();
							Window window = dialogBdbj.getWindow();
							window.setBackgroundDrawable(new ColorDrawable(0));
							window.setContentView(R.layout.dialog_layout);
							Button tv_qx = (Button) window
									.findViewById(R.id.bt_qx);
							Button tv_tj = (Button) window
									.findViewById(R.id.bt_qd);
							tv_qx.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialogBdbj.dismiss();
								}
							});
							tv_tj.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									context.startActivity(new Intent(context,LoginActivity.class));
									dialogBdbj.dismiss();
								}
							});
							dialogBdbj.setCanceledOnTouchOutside(true);
						} else if ("300".equals(jsonBean.status)) {
							// 数据库异常
							MyWidget.showToast(context, context.getResources()
									.getString(R.string.sql_error), 1000);
						}else if("400".equals(jsonBean.status)){
							MyWidget.showToast(context,jsonBean.msg, 1000);
						}
					} else {
						callBack.onSuccess(jsonBean.data, jsonBean.msg, jsonBean.status);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				if (throwable instanceof HttpException) {
					HttpException httpEx = (HttpException) throwable;
					int code = httpEx.getCode();
					String responseMsg = httpEx.getMessage();
					String errorResult = httpEx.getResult();
					callBack.onFailure(throwable, responseMsg);
				} else {
					callBack.onFailure(throwable, throwable.getMessage());
				}
			}

			@Override
			public void onCancelled(CancelledException e) {
				MyWidget.showToast(context, "请求已取消", 1000);
			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * 发起一个httpPost请求
	 * 
	 * @param params
	 * @param callBack
	 */
	public void httpPost(RequestParams params, final HttpCallBack callBack) {
		// Uses the same dialog handling as httpGet and shares the dialog with it through the
		// loadingDialog field.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		loadingDialog.setContent("正在加载...");
		loadingDialog.setCancelable(true);
		// Sent as POST; reply, status and error handling match httpGet.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				loadingDialog.dismiss();
				JsonBean jsonBean = parsJson(result);

				if (jsonBean == null) {
					MyWidget.showToast(context, context.getResources()
							.getString(R.string.json_error), 1000);
				} else {
					if (!JGState(jsonBean.status)) {
						if ("401".equals(jsonBean.status)) {
							dialogBdbj = new Dialog(context);
							dialogBdbj.show();
							Window window = dialogBdbj.getWindow();
							window.setBackgroundDrawable(new ColorDrawable(0));
							window.setContentView(R.layout.dialog_layout);
							Button tv_qx = (Button) window
									.findViewById(R.id.bt_qx);
							Button tv_tj = (Button) window
									.findViewById(R.id.bt_qd);
							tv_qx.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialogBdbj.dismiss();
								}
							});
							tv_tj.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									context.startActivity(new Intent(context,LoginActivity.class));
									dialogBdbj.dismiss();
								}
							});
							dialogBdbj.setCanceledOnTouchOutside(true);
						} else if ("300".equals(jsonBean.status)) {
							// 数据库异常
							MyWidget.showToast(context, context.getResources()
									.getString(R.string.sql_error), 1000);
						}else if("400".equals(jsonBean.status)){
							MyWidget.showToast(context,jsonBean.msg, 1000);
						}
						
					} else {
						callBack.onSuccess(jsonBean.data, jsonBean.msg, jsonBean.status);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				loadingDialog.dismiss();
				if (throwable instanceof HttpException) {
					HttpException httpEx = (HttpException) throwable;
					int code = httpEx.getCode();
					String responseMsg = httpEx.getMessage();
					String errorResult = httpEx.getResult();
					callBack.onFailure(throwable, responseMsg);
				} else {
					callBack.onFailure(throwable, throwable.getMessage());
				}
			}

			@Override
			public void onCancelled(CancelledException e) {
				loadingDialog.dismiss();
				MyWidget.showToast(context, "请求已取消", 1000);
			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 发起一个httpPost请求，没有等待进度dialog
	 * 
	 * @param params
	 * @param callBack
	 */
	public void httpPostNDialog(RequestParams params,
			final HttpCallBack callBack) {
		// POST without the loading dialog; otherwise replies are handled as in httpGetNDialog,
		// with one extra status branch below.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				JsonBean jsonBean = parsJson(result);
				if (jsonBean == null) {
					MyWidget.showToast(context, context.getResources()
							.getString(R.string.json_error), 1000);
				} else {
					if (!JGState(jsonBean.status)) {
						if ("401".equals(jsonBean.status)) {
							dialogBdbj = new Dialog(context);
							dialogBdbj.show();
							Window window = dialogBdbj.getWindow();
							window.setBackgroundDrawable(new ColorDrawable(0));
							window.setContentView(R.layout.dialog_layout);
							Button tv_qx = (Button) window
									.findViewById(R.id.bt_qx);
							Button tv_tj = (Button) window
									.findViewById(R.id.bt_qd);
							tv_qx.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialogBdbj.dismiss();
								}
							});
							tv_tj.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									context.startActivity(new Intent(context,LoginActivity.class));
									dialogBdbj.dismiss();
								}
							});
							dialogBdbj.setCanceledOnTouchOutside(true);
						} else if ("300".equals(jsonBean.status)) {
							// 数据库异常
							MyWidget.showToast(context, context.getResources()
									.getString(R.string.sql_error), 1000);
						}else if("400".equals(jsonBean.status)){
							MyWidget.showToast(context,jsonBean.msg, 1000);
						}else if ("201".equals(jsonBean.status)) {
							// 登录失效
							MyWidget.showToast(context, "登陆失效", 1000);
						}
						
					} else {
						callBack.onSuccess(jsonBean.data, jsonBean.msg, jsonBean.status);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {

				if (throwable instanceof HttpException) {
					HttpException httpEx = (HttpException) throwable;
					int code = httpEx.getCode();
					String responseMsg = httpEx.getMessage();
					String errorResult = httpEx.getResult();
					callBack.onFailure(throwable, responseMsg);
				} else {
					callBack.onFailure(throwable, throwable.getMessage());
				}
			}

			@Override
			public void onCancelled(CancelledException e) {
				MyWidget.showToast(context, "请求已取消", 1000);
			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 判断返回状态是否成功
	 * 
	 * @param state
	 * @return
	 */
	private boolean JGState(String state) {
		// Starts as false, so any status not matched below, including one the server was not
		// expected to send, counts as a failure.
		boolean jg = false;
		// A String switch compares with equals, so a status has to match exactly; for example "
		// 200" with a leading space counts as a failure.
		switch (state) {
		// Only "200" and "201" are treated as success.
		case "200":
			jg = true;
			break;
			case "201":
				jg = true;
				break;
		case "300":
			jg = false;
			break;
		case "401":
			jg = false;
			break;
		case "400":
			jg = false;
			break;
		default:
			break;
		}

		return jg;
	}

	// 解析json
	class JsonBean {
		/**
		 * The three fields mirror the top-level keys of the reply and are filled only by parsJson.
		 */
		public String status;
		public String data;
		public String msg;
	}

	private JsonBean parsJson(String json) {
		JsonBean bean = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// getString throws when a key is absent, so a reply missing any one of status, data or
			// msg yields null even if the other two are present.
			String status = jsonObject.getString("status");
			String data = jsonObject.getString("data");
			String msg = jsonObject.getString("msg");
			bean = new JsonBean();
			bean.status=status;
			bean.data=data;
			bean.msg=msg;
		} catch (JSONException e) {
			e.printStackTrace();
			// Returning null is how callers detect a malformed reply and show the json_error
			// toast.
			return null;
		}

		return bean;
	}

	/**
	 * 回调
	 * 
	 */
	public interface HttpCallBack {

		/**
		 * 请求成功
		 * 
		 * @param data
		 * @param msg
		 * @param status
		 */
		public void onSuccess(String data, String msg, String status);

		/**
		 * 请求失败
		 * 
		 * @param e
		 * @param errorMsg
		 */
		public void onFailure(Throwable e, String errorMsg);

	}
}
