/*
 * Shows a choice sheet for taking a photo, picking one from the gallery, deleting the current one
 * or cancelling, then turns the chosen image into a file and uploads it, passing the server's
 * reply to a static callback. In crop mode, the image must be at least 240 pixels on each side. It
 * then goes through the system crop activity into a fixed file, is recompressed to avatar.png and
 * is uploaded. In non-crop mode, the photo's file path is compressed on a background task before
 * the same upload. The request code given to startActivityForResult selects the branch in
 * onActivityResult, and any non-OK result closes the activity.
 */
package com.evronix.bbs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.UpDateListener;
import com.evronix.bbs.util.FileUtils;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.MMAlert;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.MsgBox;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传图片
 * @ClassName UploadImgActivity
 */
public class UploadImgActivity extends BaseActivity implements View.OnClickListener {

	/*
	 * 用来标识请求gallery的activity
	 */
	protected static final int GET_IMAGE_VIA_SDCARD = 0;
	/*
	 * 用来标识请求camera的activity
	 */
	protected static final int GET_IMAGE_VIA_CAMERA = 1;
	/*
	 * 用来标识请求cropImage的activity
	 */
	protected static final int GET_IMAGE_VIA_ZOOM = 2;
	
	/** 不进行剪切*/
	protected static final int GET_IMAGE_VIA_SDCARD_NOTCROP = 3;
	/**
	 * Codes 3 and 4 mark the non-crop paths, whose results skip the size check and the crop step.
	 */
	protected static final int GET_IMAGE_VIA_CAMERA_NOTCROP = 4;
	
	private TextView btn_pick_photo;
	private TextView btn_cancel;
	private TextView btn_take_photo;
	private View phone_view;
	private Dialog dialog;
	/**
	 * Overwritten in onCreate from the "isCrop" extra; it stays true when the two-argument launch
	 * is used.
	 */
	private boolean isCrop = true;//是否剪切
	/**
	 * Set by initData; only the crop-mode gallery branch checks it.
	 */
	private boolean haseSdcard = true;//是否有SD卡
	
	private Uri imageUri;//照片uri
	/**
	 * Target file that the crop activity writes. It stays null when there is no external storage
	 * path, and then a crop result is ignored.
	 */
	private Uri imageCropUri = null;
	/**
	 * Static, so the value set by launch reaches the new activity instance. Each launch call
	 * replaces it.
	 */
	private static OnUploadSuccess callback;
	/**
	 * Static path of the non-crop camera output, kept because the camera result does not carry the
	 * path. The gallery path query also sets it.
	 */
	private static String sendPhotoUrl = "";
	
	/**
	 * 启动
	 * @param activity
	 * @param callback
	 */
	public static void launch(Activity activity, OnUploadSuccess callback) {
		Intent intent = new Intent(activity, UploadImgActivity.class);
		UploadImgActivity.callback = callback;
		activity.startActivity(intent);
	}
	
	/**
	 * 启动
	 * @param activity
	 * @param callback
	 * @param isCrop 是否需要剪切
	 * @param isshow 是否显示删除按钮
	 */
	public static void launch(Activity activity, OnUploadSuccess callback, boolean  isCrop,int isshow) {
		Intent intent = new Intent(activity, UploadImgActivity.class);
		UploadImgActivity.callback = callback;
		intent.putExtra("isCrop", isCrop);
		intent.putExtra("isshow", isshow);
		activity.startActivity(intent);
	}
	
	/**
	 * Only 1 shows the delete row; any other value hides it.
	 */
	private int isshow= 0;//是否显示删除按钮 默认不显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_img_activity);
		
		isCrop =  getIntent().getBooleanExtra("isCrop", true);
		isshow = getIntent().getIntExtra("isshow", 0);
		// initData ends by opening the choice sheet, so the sheet appears as soon as the activity
		// is created.
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		
		String tempPath = Environment.getExternalStorageDirectory().toString();
		// With an empty storage path no crop target is prepared, and imageCropUri stays null.
		if (TextUtils.isEmpty(tempPath)) {
			haseSdcard = false;
		} else {
			haseSdcard = true;
			tempPath = new StringBuilder(tempPath).append("/lmhbbs/temp/lmhbbscropimage.jpg").toString();
			File file = new File(tempPath);
			// Only the parent directories are created; the crop activity writes the file itself.
			if (!file.exists()) {
				File dirs = file.getParentFile();
				dirs.mkdirs();
			}
			imageCropUri = Uri.fromFile(file);
		}

		showAddPhotoPopWindow();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:// 拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (isCrop) {
				String tempPath = Environment.getExternalStorageDirectory().toString();
				if (StringUtil.isStringEmpty(tempPath)) {
					MsgBox.toast("SD卡不可用！");
					MMAlert.hideAlert();
					return;
				} else {

					// Crop mode always reuses one fixed capture file, so each new photo overwrites
					// the previous one.
					tempPath = new StringBuilder(tempPath).append("/lmhbbs/temp/lmhbbspostimage.jpg").toString();
					File file = new File(tempPath);
					if (!file.exists()) {
						File dirs = file.getParentFile();
						dirs.mkdirs();
					}
					imageUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, GET_IMAGE_VIA_CAMERA);
				}
			} else {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String strImgPath = Environment.getExternalStorageDirectory()
							.toString() + "/lmhbbs/tiezi/";
					// The yyyyMMddHHmmss pattern gives a 14-digit name, so captures taken in
					// different seconds get separate files.
					String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date()) + ".jpg";
					// Read back when GET_IMAGE_VIA_CAMERA_NOTCROP returns.
					sendPhotoUrl = strImgPath + fileName;
					File out = new File(strImgPath);
					if (!out.exists()) {
						out.mkdirs();
					}
					File out1 = new File(strImgPath, fileName);
					strImgPath += fileName;
					imageUri = Uri.fromFile(out1);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					startActivityForResult(intent, GET_IMAGE_VIA_CAMERA_NOTCROP);

				} else {
					MsgBox.toast("SD卡不可用！");
				}

			}
			
			// The sheet is hidden in both branches, but the activity stays open to receive the
			// camera result.
			MMAlert.hideAlert();
			break;

		case R.id.btn_pick_photo:// 选择相册
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.putExtra("return-data", true);
			intent.setType("image/*");
			if (isCrop) {
				// A crop needs imageCropUri, which initData prepares only when a storage path
				// exists.
				if (!haseSdcard) {
					MsgBox.toast("SD卡不可用！");
					MMAlert.hideAlert();
					return;
				}
				startActivityForResult(intent, GET_IMAGE_VIA_SDCARD);

			} else {
				startActivityForResult(intent, GET_IMAGE_VIA_SDCARD_NOTCROP);
			}
			
			MMAlert.hideAlert();
			break;
		case R.id.btn_del_photo://删除
			// The delete row is only visible when isshow is 1.
			callback.photoDel();
			MMAlert.hideAlert();
			finish();
			break;

		case R.id.btn_cancel: // 取消
			MMAlert.hideAlert();
			finish();
			break;
		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop screen finishes the activity.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {

			case GET_IMAGE_VIA_SDCARD:// 相册的返回
			{

				Bitmap bm = decodeUriAsBitmap(data.getData());
				if (bm == null) {
					MsgBox.toast("请重新选择图片");
				} else {
					// The whole image is decoded just to read its size; both sides must be 240 or
					// more, so 240x300 passes and 239x1000 fails.
					if (bm.getHeight() >= 240 && bm.getWidth() >= 240)
						cropImageUri(data.getData());
					else {
						MsgBox.toast("图片尺寸过小， 请重新上传！");
						finish();
					}
				}
				break;
			}

			case GET_IMAGE_VIA_CAMERA:// 拍照的返回，之后剪切
			{

				// Read from imageUri because the camera wrote its output to the EXTRA_OUTPUT file
				// set before capture.
				Bitmap bm = decodeUriAsBitmap(imageUri);
				if (bm == null) {
					MsgBox.toast("请重新选择图片");
				} else {
					if (bm.getHeight() >= 240 && bm.getWidth() >= 240) {
						cropImageUri(imageUri);
					} else {
						MsgBox.toast("图片尺寸过小， 请重新上传！");
						finish();
					}
				}
				break;
			}

			case GET_IMAGE_VIA_ZOOM:// 剪切的返回，上传头像
			{
				if (imageCropUri != null) {
					// The crop activity saved its result to imageCropUri, not into the result
					// intent.
					Bitmap bm = decodeUriAsBitmap(imageCropUri);
					if (bm == null) {
						MsgBox.toast("请重新选择图片");
					} else {
						if (bm.getHeight() >= 240 && bm.getWidth() >= 240) {
							if (!FileUtils.getSDCardState()) {
								MsgBox.toast("储存卡状态不可用");
								finish();
								return;
							}
							File f = null;

							try {
								// Fixed name, so each cropped upload overwrites the same
								// avatar.png.
								f = com.evronix.bbs.util.FileUtils.createSDFile("/lmhbbs/avatar/","avatar.png");
								f.createNewFile();
								Util.compressImage(imageCropUri.getPath(),
										f.getAbsolutePath());
							} catch (IOException e) {
								e.printStackTrace();
							}

							uploadAvatar(f);
						} else {
							MsgBox.toast("图片尺寸过小， 请重新上传！");
							finish();
						}
					}
				}
				break;
			}
			case GET_IMAGE_VIA_SDCARD_NOTCROP: {
				try {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData(); // 获得图片的uri

					// The returned bitmap is not kept; an unreadable URI makes this throw
					// IOException, which lands in the catch below.
					MediaStore.Images.Media.getBitmap(resolver, originalUri);
					// 先得到bitmap图片，接下来获取图片的路径
					String[] proj = { MediaStore.Images.Media.DATA };

					// 查询多媒体数据库
					Cursor cursor = managedQuery(originalUri, proj, null, null,
							null);
					// 获得图片路径所在列的索引值
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头
					cursor.moveToFirst();
					// 最后根据索引值获取图片路径
					sendPhotoUrl = cursor.getString(column_index);
					// The DATA column can be null for content that has no file path; the user is
					// then asked to pick again.
					if (sendPhotoUrl == null) {
						MsgBox.toast("请重新选择图片");
						finish();
						break;
					}
					uploadPhoto(sendPhotoUrl);
				} catch (IOException e) {
					e.printStackTrace();
					MsgBox.toast("请重新选择图片");
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					MsgBox.toast("请重新选择图片");
					finish();
				}
				break;

			}
			case GET_IMAGE_VIA_CAMERA_NOTCROP:// 在MediaStore.ACTION_IMAGE_CAPTURE拍摄的完成
				// Uses the path stored in the static field when the camera was launched.
				uploadPhoto(sendPhotoUrl);
				break;
			default:
				break;
			}
		} else {
			finish();
		}
	}

	/**
	 * 上传图片
	 */
	private void uploadAvatar(File file) {
		// Both listener methods close the waiting dialog and finish the activity. The one
		// exception is a null or empty success reply, which only closes the dialog and leaves the
		// activity open.
		DialogTools.showWaittingDialog(this);
		HttpUtil.fileUpdate(file, new UpDateListener() {

			@Override
			public void onSuccess(String content) {
				DialogTools.closeWaittingDialog();
				if (dialog != null) {
					dialog.hide();
				}
				if (null != content && !(content.equalsIgnoreCase(""))) {
					// With no callback registered the upload is still reported as failed, since
					// nobody can receive the URL.
					if(callback!=null){
						HLog.d("img_url", content);
						callback.onUploadSuccess(content);
						ToastUtil.shortToast(mContext, "上传成功");
						finish();
					}
					else{
						ToastUtil.shortToast(mContext, "上传失败1");
						finish();
					}

				}
			}

			@Override
			public void onError(String content) {
				DialogTools.closeWaittingDialog();
				if (dialog != null) {
					dialog.hide();
				}
				ToastUtil.shortToast(mContext, "上传失败2");
				finish();
			}

		});
	}

	/**
	 * 通过uri转为bitmap
	 * 
	 * @param uri
	 * @return
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		// Decodes the full stream in RGB_565. Any exception, such as a missing file or a null URI,
		// yields null, which callers treat as "pick again".
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri), null, opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Same decode as decodeUriAsBitmap, but failures return null without printing.
	 */
	public Bitmap readBitMap(Uri uri) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri), null, opt);
		} catch (Exception e) {
		}
		return bitmap;
	}

	private void cropImageUri(Uri uri) {
		imageUri = uri;
		// Requests a square 1:1 crop written to imageCropUri rather than returned as data. The
		// result comes back under GET_IMAGE_VIA_ZOOM.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 输出是X方向的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);// 设置要保存的文件
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
				.toString());// 返回格式
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, GET_IMAGE_VIA_ZOOM);
	}

	/**
	 * 弹出选择图片的窗口
	 */
	public void showAddPhotoPopWindow() {
		View phone_view = LayoutInflater.from(this).inflate(R.layout.phone_view,
				null);
		phone_view.findViewById(R.id.btn_take_photo).setOnClickListener(this);// 拍照
		phone_view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		phone_view.findViewById(R.id.btn_pick_photo).setOnClickListener(this);// 选择相册
		phone_view.findViewById(R.id.btn_del_photo).setOnClickListener(this);// 采集刪除
		if(isshow==1){
			phone_view.findViewById(R.id.del_li).setVisibility(View.VISIBLE);
		}else{
			phone_view.findViewById(R.id.del_li).setVisibility(View.GONE);
		}
		// Cancelling the sheet finishes the activity, so the otherwise empty screen does not stay
		// behind.
		MMAlert.showAlertNew(this, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		}, phone_view);
	}

	public void uploadPhoto(String fileurl) {
		// Compression runs off the main thread; the upload starts when the task finishes.
		new BitmapCompressTask().execute(fileurl);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * onPreExecute shows the waiting dialog, and doInBackground compresses the source into
	 * /lmhbbs/thumbnail/ named by the MD5 of the source path, so the same source always maps to
	 * the same thumbnail file. onPostExecute then uploads that file.
	 */
	class BitmapCompressTask extends AsyncTask<String, Integer, File> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogTools.showWaittingDialog( UploadImgActivity.this);
		}

		@Override
		protected File doInBackground(String... params) {
			String FileUrl = Environment.getExternalStorageDirectory()
					+ "/lmhbbs/thumbnail/";
			File folder = new File(FileUrl);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File f = new File(FileUrl
					+ Util.md5(params[0]) + ".jpg");
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Writes the compressed copy with size argument 800 into the file created above.
			Util.compressImageNew(params[0], f.getAbsolutePath(), 800);
			params[0] = FileUrl + "/"
					+ f.getName();
			return f;
		}

		@Override
		protected void onPostExecute(File result) {
			super.onPostExecute(result);
			uploadAvatar(result);
		}
	}

	/**
	 * onUploadSuccess receives the server's non-empty reply string; photoDel fires from the delete
	 * row.
	 */
	public interface OnUploadSuccess {
		/**
		 * 成功
		 * @param imgUrl
		 */
		public void onUploadSuccess(String imgUrl);
		/**
		 * 删除
		 * 
		 */
		public void photoDel();
	} 
}
