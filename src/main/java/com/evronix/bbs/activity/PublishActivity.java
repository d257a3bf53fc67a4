/*
 * Lets the user write a post with up to nine uploaded images and an optional tag, then submits it
 * to the server. The grid adapter and the upload callback both work on picList, which keeps a
 * trailing "default_pic" entry that the grid uses as its add button. The category id and reward
 * come from the launching intent, and a category of 2 forces the reward to 100. Submission and tag
 * loading are asynchronous: each request is sent through HttpUtil, and its reply comes back to its
 * own Handler, which closes the shared waiting dialog before acting on the result.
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
import com.evronix.bbs.request.PostTagRequest;
import com.evronix.bbs.request.PublishRequest;
import com.evronix.bbs.response.PostTagResposne;
import com.evronix.bbs.response.PublishResponse;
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

public class PublishActivity extends BaseActivity implements
		View.OnClickListener {

	private PublishActivity instance;
	public static final int SPECIAL_REQUEST_CODE = 0;

	private NestGridView picGridView;

	private TextView tag_show;// 帖子类别

	/**
	 * picList always ends with the "default_pic" placeholder, which the grid shows as the add
	 * button. Uploads go in front of it, and sendPost leaves it out when joining.
	 */
	private List<String> picDefalut = new ArrayList<String>();
	private List<String> picList = new ArrayList<String>();
	private SpeehAdapter adapter;
	private List<String> imgList = new ArrayList<String>();

	private EditText post_title;
	private EditText post_content;

	private TextView sendpost;

	// 帖子属性
	private int cid = 0;
	private String tid = "0";

	private boolean isTag = false;

	private ImageView pic_add;

	private int param = 0;// 扩展参数

	private int reward=0;
	private RelativeLayout biaoqian_re;
	private RelativeLayout jinbi_re;
	private TextView jinbi_img;
	ImageView load_img;
	TextView load_text;
	/**
	 * Integer.parseInt throws NumberFormatException when type is not a decimal integer, so the
	 * caller must pass a numeric string.
	 */
	public static void launch(Context activity, String type) {
		Intent intent = new Intent(activity, PublishActivity.class);
		intent.putExtra("question_type", Integer.parseInt(type));
		activity.startActivity(intent);
	}

	/**
	 * Unlike launch, this passes the reward chosen in QuestionGoldActivity; onCreate reads it back
	 * with a default of 0.
	 */
	public static void launchNew(Context activity,int type,int reward) {
		Intent intent = new Intent(activity, PublishActivity.class);
		intent.putExtra("question_type", type);
		intent.putExtra("reward", reward);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publishactivity);

		// The placeholder goes in before the adapter is built in initView, so the grid starts with
		// just the add button.
		picList.add("default_pic");

		instance = this;

		reward = getIntent().getIntExtra("reward", 0);
		// With no "question_type" extra the category defaults to 1, which is also sent as
		// question_type when posting.
		cid = getIntent().getIntExtra("question_type", 1);// 默认分类
		HLog.d("cid",cid+"");

		// 初始化
		initView();
	}

	private void initView() {
		biaoqian_re = (RelativeLayout) findViewById(R.id.biaoqian_re);
		biaoqian_re.setOnClickListener(this);
		post_content = (EditText) findViewById(R.id.post_content);

		picGridView = (NestGridView) findViewById(R.id.picGridView);
		picGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		picGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							 // 选择九张之前的图片
							addPic(view, 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		sendpost = (TextView) findViewById(R.id.sendpost);
		sendpost.setOnClickListener(this);
		
		findViewById(R.id.back).setOnClickListener(this);
		
		tag_show = (TextView) findViewById(R.id.tag_show);
		
		jinbi_re = (RelativeLayout) findViewById(R.id.jinbi_re);
		jinbi_re.setOnClickListener(this);
		
		jinbi_img = (TextView) findViewById(R.id.jinbi_img);
		// Category 2 overrides any reward from the intent. QuestionGoldActivity launches category
		// 2 with reward 0, which becomes 100 here, and that is the value sendPost sends.
		if(cid==2){
			jinbi_img.setText("100");
			reward=100;
		}else{
			jinbi_img.setText(reward+"");
		}
		
		
		adapter = new SpeehAdapter(this, picGridView, callBack, picList);
		picGridView.setAdapter(adapter);

		post_content.addTextChangedListener(new TextWatcher()
		{
			private int textCount;
			private int oldSelStart;
			private int textChangeCount;

			public void onTextChanged(CharSequence s, int start, int before,
			                          int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after)
			{
				textCount = s.toString().length();
				textChangeCount = after - start;
			}

			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	Dialog dialog = null;

	/**
	 * Opens a one-button dialog whose button deletes the tapped image, found by its view tag. A
	 * null view or the placeholder tag does nothing, so the add button cannot be removed, and the
	 * dialog closes either way.
	 */
	private void showUpdateDialog(final View iv) {
		try {
			dialog = new Dialog(instance, R.style.more_dialog);

			View view = LinearLayout.inflate(instance, R.layout.pictip, null);
			LinearLayout pic_save = (LinearLayout) view
					.findViewById(R.id.pic_save);

			load_text = (TextView) view
					.findViewById(R.id.load_text);
			load_text.setVisibility(View.VISIBLE);
			load_text.setText("删除");
			load_img = (ImageView) view
					.findViewById(R.id.load_img);
			load_img.setVisibility(View.GONE);

			// The dialog is the screen width minus 40dp, so there is a 20dp margin on each side.
			int width = SettingUtil.getDisplaywidthPixels()
					- Util.dp2px(40);
			pic_save.getLayoutParams().width = width;

			// 删除图片
			pic_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (iv == null||iv.getTag().toString().equals("default_pic")) {
					} else {
						adapter.mInfos.remove(iv.getTag().toString());
						adapter.notifyDataSetChanged();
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
		case R.id.biaoqian_re://弹出标签选择
			tagWindow();
			break;
		default:
			break;
		}
	}

	

	// 选择九张之前的图片
	private void addPic(final View iv, int type) {
		// The count includes the placeholder, so 9 images give a size of 10 and the picker is
		// refused. With 8 images the size is 9, so one more image is allowed.
		if (picList.size() >= 10) {//限制图片最多9张
			MsgBox.toast("图片最多上传9张！");
			return;
		}
		// 调用自定义的相册
		UploadImgActivity.launch(instance,
				new UploadImgActivity.OnUploadSuccess() {

					@Override
					public void onUploadSuccess(String imgUrl) {
						try {
							// The placeholder is removed before the new URL is added and then put
							// back at the end, so it stays last: [a, default_pic] becomes [a, b,
							// default_pic].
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
							// Same rule as the delete dialog: no view or the placeholder tag means
							// nothing is removed.
							if (iv == null||iv.getTag().toString().equals("default_pic")) {
							} else {
								adapter.mInfos.remove(iv.getTag().toString());
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, false, type);
	}

	/**
	 * The adapter calls this when it needs a new image. It passes a null view and type 0, while
	 * grid taps pass the tapped view and type 1.
	 */
	SpeehAdapter.PicCallBack callBack = new SpeehAdapter.PicCallBack() {
		@Override
		public void PicDeal() {
			addPic(null, 0);
		}
	};

	// 发表帖子
	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The waiting dialog from sendPost is closed for every message, including ones with an
			// unhandled what, so it never stays on screen.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:// 获取正常的数据，并且解析完毕
				PublishResponse response = (PublishResponse) msg.obj;
				if (response != null) {
					// On code 0 the reward screen is closed if it is still open, the question list
					// is reloaded if it exists, and this screen finishes.
					if (response.getCode() == 0) {
						MsgBox.toast("发表成功！");
						if(QuestionGoldActivity.instance!=null){
							QuestionGoldActivity.instance.close();
						}
						if(QuestionsActivity.instance!=null){
							QuestionsActivity.instance.loadData();
						}
						finish();
					}else if(response.getCode()==305){//跳转登录页面
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
						
					} else {
						// Any other code shows the server's message, or a fallback text if the
						// message is null.
						UtilToast.show(instance, response.getMsg()!=null?response.getMsg():"提交失败");
					}
				}
				break;
			default:
				break;
			}
		}
	};

	// 上传后提交帖子
	private void sendPost() {

		String content = post_content.getText().toString().trim();
		// The content is trimmed before the length check, so "  abcd  " counts as 4 characters and
		// is rejected. String.length counts UTF-16 units, not visible characters.
		if (TextUtils.isEmpty(content)||content.length()<5) {
			MsgBox.toast("内容不能少于5个字！");
			return;
		}
		String strUrl = "";
		// More than one entry means at least one real image. The trailing placeholder is left
		// out of the join, so [a, b, default_pic] sends "a,b"; with no images an empty string is
		// sent.
		if (picList.size() > 1) {
			strUrl = Util.join(",", picList.subList(0, picList.size() - 1)
					.toArray(new String[picList.size() - 1]));
		}
		// The waiting dialog is closed in httppostHander when the reply arrives.
		DialogTools.showWaittingDialog(this);// 等待
		// 参数
		PublishRequest request = new PublishRequest();
		request.setQuestion_type(cid);
		request.setContent(content);
		request.setImages(strUrl);
		request.setReward(reward);
		// tid is "0" unless a tag was picked in the popup built by initTag.
		request.setPost_tag_ids(tid);
		HttpUtil.doPost(instance,request.getTextParams(instance),new HttpHandler(instance,httppostHander,request));
	}
	
	// 清空内容
	private void clearText() {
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

	PopupWindow pw = null;

	/**
	 * Works as a toggle based on isTag. When opening, the first call fetches the tags because pw
	 * is still null, and initTag then builds and shows the popup. Later calls re-show the existing
	 * popup. When closing, the popup is dismissed.
	 */
	private void tagWindow() {// 查询标签

		if (!isTag) {
			isTag = true;
			try {
				if (pw == null) {
					DialogTools.showWaittingDialog(this);// 等待
					PostTagRequest request = new PostTagRequest();
					request.setCircle_id(cid);
					HttpUtil.doPost(instance,request.getTextParams(instance),new HttpHandler(instance,httpHander,request));
				} else {
					if (!pw.isShowing()) {
						pw.showAtLocation((View) findViewById(R.id.main),Gravity.BOTTOM, 0, 0);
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

	@SuppressLint("HandlerLeak")
	public Handler httpHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the waiting dialog opened in tagWindow, and then only a what of 1 reaches
			// initTag.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				PostTagResposne response = (PostTagResposne) msg.obj;
				initTag(response);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns without showing anything when the response, its data or its tag list is missing or
	 * empty, or when the code is not 0.
	 */
	private void initTag(PostTagResposne response) {
		if (response == null || response.getData() == null || response.getData().getTag() == null
				|| response.getData().getTag().size() == 0) {
			return;
		}
		if (response.getCode() != 0) {
			return;
		}
		int count = response.getData().getTag().size();
		View parentView = LinearLayout.inflate(this,R.layout.tagparentactivity, null);// 加载父视图
		LinearLayout p_re = (LinearLayout) parentView.findViewById(R.id.parent_re);// 父容器

		for (int i = 0; i < count; i++) {
			View view = LinearLayout.inflate(this,R.layout.taglistactivity, null);
			TextView tagname = (TextView) view.findViewById(R.id.tag_name);
			tagname.setText(response.getData().getTag().get(i).getTag_name());

			LinearLayout tag_li = (LinearLayout) view.findViewById(R.id.tag_li);
			View tag_line = (View) view.findViewById(R.id.tag_line);
			tag_line.setVisibility(View.VISIBLE);
			// Every row shows a divider except the last one.
			if (i == count - 1) {
				tag_line.setVisibility(View.GONE);
			}
			// Each row stores "id,name" and the click handler splits it again. For example, id 7
			// with the name "Help" gives tid "7" and the label "Help". For a name that contains a
			// comma, only the part before that comma is shown.
			tag_li.setTag(response.getData().getTag().get(i).getId() + ","
					+ response.getData().getTag().get(i).getTag_name());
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
				}// 单击事件
			});

			p_re.addView(view);
		}

		// The popup fills the width and is as tall as its rows, and it is anchored to the bottom
		// of the R.id.main view.
		pw = new PopupWindow(parentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
		pw.setOutsideTouchable(true);// 点击外边可消失
		pw.update();

		pw.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

		// 设置popwindow关闭事件
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		// 设置popwindow触摸事件
		pw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pw.dismiss();
					return true;
				}
				return false;
			}
		});

		// 输入法设置
		pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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
			// The call is wrapped in try/catch, so an exception thrown while clearing the
			// adapter's images is only printed and does not escape onDestroy.
			adapter.clearImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
