/*
 * Lets a user write a forum post with a title, a body, an optional tag and up to nine uploaded
 * images, then sends it to the server. onCreate reads the circle id and a mode flag from the
 * launching intent, and initView wires the buttons and the image grid, whose adapter is built over
 * picList. picList keeps a "default_pic" placeholder as its last entry, and each uploaded URL
 * returned by UploadImgActivity is inserted just before it. The tag row fetches tags once, builds
 * a PopupWindow from them and stores the chosen id in tid. sendPost packs these values into a
 * PostRequest, and httppostHander handles the reply on the main thread.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.SpeehAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.PostRequest;
import com.evronix.bbs.request.PostTagRequest;
import com.evronix.bbs.response.PostResponse;
import com.evronix.bbs.response.PostTagResposne;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.MsgBox;
import com.evronix.bbs.widget.NestGridView;

import java.util.ArrayList;
import java.util.List;

public class PostActivity extends BaseActivity implements View.OnClickListener {
	private List<String> picDefalut = new ArrayList<String>();
	private List<String> picList = new ArrayList<String>();
	private List<String> imgList = new ArrayList<String>();
	private SpeehAdapter adapter;
	private NestGridView picGridView;
	private ImageView pic_add;
	private TextView sendpost;
	private PostActivity instance;

	private RelativeLayout biaoqian_re;
	private EditText post_title, post_content;
	/**
	 * onCreate always replaces this value with the parsed "cid" extra, or with 0 when the extra is
	 * missing or not a number.
	 */
	private int cid = 4;
	/**
	 * Sent as "0" when no tag is picked; a tap on a row in the tag popup replaces it with that
	 * tag's id string.
	 */
	private String tid = "0";//标签ID
	/**
	 * Flips on each tap of the tag row, so tagWindow alternates between opening the popup and
	 * dismissing it.
	 */
	private boolean isTag = false;//标签的状态，默认项目
	private TextView tag_show;//标签的显示信息
	/**
	 * Only launchNew sets this; a value of 100 makes a successful post refresh the open
	 * CircleListActivity instead of starting a new one.
	 */
	private int param = 0;

	Dialog dialog = null;

	/**
	 * Receives the reply to sendPost's request, carried in msg.obj, and acts only when msg.what is
	 * 1.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// Closes the waiting dialog that sendPost opened, whatever the message turns out to
			// be.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
				case 1: {
					PostResponse response = (PostResponse) msg.obj;

					if (response != null) {
						if (response.getCode() == 0) {
							MsgBox.toast("发帖成功！");

							try {
								// 100 means the caller is an existing circle list, so that list
								// reloads in place; any other value starts CircleListActivity for
								// cid.
								if (param == 100) {
									if (CircleListActivity.instance != null) {
										CircleListActivity.instance.loadData("resh");
									}
								} else {
									CircleListActivity.launch(instance, cid);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs even if the navigation above threw, so a successful post always
							// closes this screen.
							finish();
						} else if (response.getCode() == 305) {
							// Code 305 opens LoginActivity with requestType -1 and does not call
							// finish, so the typed title and body stay on screen.
							Intent intentLogionToAddress = new Intent(
									mContext, LoginActivity.class);
							intentLogionToAddress.putExtra("requestType", -1);
							mContext.startActivity(intentLogionToAddress);
						} else {
							// Any other code shows the server's message, or a fixed fallback text
							// when that message is empty.
							UtilToast.show(instance, TextUtils.isEmpty(response
									.getMsg()) ? "操作失败！" : response
									.getMsg());
						}
					}
				}
				break;
			}
		}

	};
	ImageView load_img;
	TextView load_text;

	/**
	 * 标签弹框的参数
	 */
	PopupWindow pw = null;

	/**
	 * Receives the tag list requested by tagWindow and hands it to initTag, which builds and shows
	 * the popup.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
				case 1: {
					PostTagResposne response = (PostTagResposne) msg.obj;
					initTag(response);
				}
				break;
			}
		}

	};
	public static final int SPECIAL_REQUEST_CODE = 0;

	/**
	 * 启动PostActivity
	 */
	public static void launch(Context activity, String type) {
		// The circle id travels as a String extra and is parsed back to an int in onCreate.
		Intent intent = new Intent(activity, PostActivity.class);
		intent.putExtra("cid", type);
		activity.startActivity(intent);
	}

	public static void launchNew(Context activity, String type, int param) {
		Intent intent = new Intent(activity, PostActivity.class);
		intent.putExtra("cid", type);
		intent.putExtra("param", param);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.postactivity);
		// The placeholder must be in place before the adapter is built, because addPic and
		// sendPost both treat the last entry as the placeholder.
		picList.add("default_pic");
		instance = this;
		param = getIntent().getIntExtra("param", 0);
		try {
			// A missing extra gives null, and Integer.valueOf then throws NumberFormatException,
			// as it does for any non-numeric text; the catch turns both cases into 0.
			cid = Integer.valueOf(getIntent().getStringExtra("cid"));
		} catch (Exception e) {
			cid = 0;
		}
		HLog.d("cid", cid+"");
		initView();
	}

	/**
	 * The adapter calls PicDeal to add a picture, so addPic runs with no view and type 0.
	 */
	SpeehAdapter.PicCallBack callBack = new SpeehAdapter.PicCallBack() {
		@Override
		public void PicDeal() {
			//直接进去调用照片 相机和界面
			addPic(null, 0);
		}
	};

	private void initView() {

		biaoqian_re = (RelativeLayout) findViewById(R.id.biaoqian_re);
		biaoqian_re.setOnClickListener(this);

		post_title = (EditText) findViewById(R.id.post_title);
		post_content = (EditText) findViewById(R.id.post_content);
		picGridView = (NestGridView) findViewById(R.id.picGridView);
		picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Passes the tapped cell and type 1, so photoDel in addPic can later remove
					// that cell's image.
					addPic(view, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		picGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sendpost = (TextView) findViewById(R.id.sendpost);
		sendpost.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		tag_show = (TextView) findViewById(R.id.tag_show);
		adapter = new SpeehAdapter(this, picGridView, callBack, picList);
		picGridView.setAdapter(adapter);

		post_title.addTextChangedListener(new TextWatcher() {
			private int oldSelStart;// 记录改变前的光标位置
			private int textChangeCount;// 标记文字是否改变，如果text变化后长度和变化前不等就认为改变
			private int textCount;// 记录改变前的长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				// 初始化要用到的变量
				textCount = s.toString().length();
				textChangeCount = after - start;// 记录改变前后长度变化

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		post_content.addTextChangedListener(new TextWatcher() {
			private int oldSelStart;// 记录改变前的光标位置
			private int textChangeCount;// 标记文字是否改变，如果text变化后长度和变化前不等就认为改变
			private int textCount;// 记录改变前的长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// 初始化要用到的变量
				textCount = s.toString().length();
				textChangeCount = after - start;// 记录改变前后长度变化

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	/**
	 * Shows a one-option dialog whose tap removes the entry named by iv's view tag from the
	 * adapter, leaving the placeholder untouched.
	 */
	private void showUpdateDialog(final View iv) {

		try {
			dialog = new Dialog(instance, R.style.more_dialog);
			View view = LinearLayout.inflate(instance,
					R.layout.pictip, null);
			LinearLayout pic_save = (LinearLayout) view.findViewById(R.id.pic_save);
			load_text = (TextView) view.findViewById(R.id.load_text);
			load_text.setVisibility(View.VISIBLE);
			load_text.setText("删除");

			load_img = (ImageView) view.findViewById(R.id.load_img);
			load_img.setVisibility(View.GONE);
			// 设置宽度
			pic_save.getLayoutParams().width = SettingUtil.getDisplaywidthPixels() - Util.dp2px(40);
			pic_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iv != null) {
						if (!iv.getTag().toString().equals("default_pic")) {
							adapter.mInfos.remove(iv.getTag().toString());
							adapter.notifyDataSetChanged();
						}
					}
					dialog.dismiss();
				}
			});

			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.sendpost:
				sendPost();
				break;
			case R.id.biaoqian_re:
				tagWindow();
				break;
			default:
				break;
		}
	}

	private void addPic(final View iv, final int type) {
		// The count includes the placeholder, so 10 entries means nine images already; with 9
		// entries, one more upload is still allowed.
		if (picList.size() >= 10) {
			MsgBox.toast("图片最多上传9张！");
		} else {
			UploadImgActivity.launch(instance, new UploadImgActivity.OnUploadSuccess() {
				@Override
				public void onUploadSuccess(String imgUrl) {
					try {
						// Drops the trailing placeholder, appends the URL, then adds the
						// placeholder back, so ["a", "default_pic"] becomes ["a", "b",
						// "default_pic"].
						picList.remove(picList.size() - 1);
						picList.add(imgUrl);
						picList.add(picList.size(), "default_pic");
						adapter.addItem(picList);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void photoDel() {
					try {
						if (iv != null) {
							// The placeholder cell is never removed; only real image entries are
							// taken out of the adapter's list.
							if (!iv.getTag().toString().equals("default_pic")) {
								adapter.mInfos.remove(iv.getTag().toString());
								adapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, false, type);
		}
	}

	/**
	 * 发帖子
	 */
	private void sendPost() {
		String title = post_title.getText().toString().trim();

		if (TextUtils.isEmpty(title)) {
			MsgBox.toast("请输入标题！");
		} else {
			String content = post_content.getText().toString().trim();

			String strUrl = "";
			// More than one entry means at least one real image sits in front of the placeholder.
			if (picList.size() > 1) {
				// 末尾的占位图不参与上传，列表本身保持不变
				List<String> uploaded = new ArrayList<String>(picList.subList(0, picList.size() - 1));
				strUrl = Util.join(",", uploaded.toArray(new String[0]));
			}
			DialogTools.showWaittingDialog(this);
			PostRequest request = new PostRequest();
			request.setCircle_id(cid);
			request.setContent(content);
			request.setTitle(title);
			// The id is stored in preferences as a long and read with a default of 0, then cast to
			// int for the request.
			request.setUser_id((int) Util.getPreferenceLong(mContext, "user_id", 0));
			request.setPost_tag_ids(tid);
			request.setImages(strUrl);
			HLog.d("tag", strUrl);
			// The reply comes back through httppostHander, which closes the waiting dialog opened
			// just above.
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httppostHander, request));
		}
	}

	/**
	 * 置空输入框
	 */
	private void clearText() {
		// Resets the title, body, tag and image list, and leaves a single placeholder so the grid
		// still shows the add cell.
		if (post_title != null) {
			post_title.getText().clear();
		}

		if (post_content != null) {
			post_content.getText().clear();
		}

		tid = "0";

		if (tag_show != null) {
			tag_show.setText("类别 、关键词");
		}

		picList.clear();
		picList.add("default_pic");

		adapter.addItem(picList);
		adapter.notifyDataSetChanged();

	}


	/**
	 * 加载标签
	 */
	private void tagWindow() {
		if (!isTag) {
			isTag = true;
			try {
				// The first open sends a network request and the popup appears later from initTag;
				// after that, the popup built then is reused with no new request.
				if (pw == null) {
					DialogTools.showWaittingDialog(this);
					PostTagRequest request = new PostTagRequest();
					request.setCircle_id(cid);
					HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpHander, request));

				} else {
					if (!pw.isShowing()) {
						pw.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			isTag = false;
			if (pw != null) {
				pw.dismiss();
			}
		}
	}

	/**
	 * 根据返回的标签列表生成并弹出标签选择框
	 */
	private void initTag(PostTagResposne response) {
		// The popup is built only for a non-empty tag list with code 0; in any other case nothing
		// is shown.
		if (response != null && response.getData() != null && response.getData().getTag() != null && response.getData().getTag().size() != 0) {
			if (response.getCode() == 0) {
				int count = response.getData().getTag().size();
				View parentView = LinearLayout.inflate(this, R.layout.tagparentactivity, null);
				LinearLayout p_re = (LinearLayout) parentView.findViewById(R.id.parent_re);
				for (int i = 0; i < count; i++) {
					View view = LinearLayout.inflate(this, R.layout.taglistactivity, null);
					TextView tagname = (TextView) view.findViewById(R.id.tag_name);
					tagname.setText(response.getData().getTag().get(i).getTag_name());
					LinearLayout tag_li = (LinearLayout) view.findViewById(R.id.tag_li);
					View tag_line = (View) view.findViewById(R.id.tag_line);
					tag_line.setVisibility(View.VISIBLE);
					// Every row shows its divider line except the last, so no line is drawn below
					// the final tag.
					if (i == count - 1) {
						tag_line.setVisibility(View.GONE);
					}
					// Packs the id and the name into the row's view tag as "id,name"; the click
					// handler splits them again on the comma.
					tag_li.setTag(response.getData().getTag().get(i).getId() + "," + response.getData().getTag().get(i).getTag_name());
					tag_li.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								String[] arr = v.getTag().toString().split(",");
								tid = arr[0];
								tag_show.setText(arr[1]);
							} catch (Exception e) {
								e.printStackTrace();
							}
							pw.dismiss();
						}
					});
					p_re.addView(view);
				}
				// Built once from this response and kept in pw, which tagWindow then shows or
				// dismisses on later taps.
				pw = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
				pw.setOutsideTouchable(true);
				pw.update();
				pw.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
				pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {

					}
				});

				pw.setTouchInterceptor(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// A touch outside the popup closes it and is consumed, so it does not
						// reach the views below.
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							pw.dismiss();
							return true;
						}
						return false;
					}
				});
				pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			}
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Asks the adapter to clear its images when the screen is destroyed; any exception is
			// only printed.
			adapter.clearImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
