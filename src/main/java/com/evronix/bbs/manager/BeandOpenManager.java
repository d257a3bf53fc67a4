/*
 * Opens the screen that a ProductBean's type points to. Types 0, 5 and 6 switch tabs on
 * MainActivity; the other types start an Activity. For those, ad_key holds either a URL or a
 * numeric id. A null advert and any type with no case do nothing. Every started Activity gets
 * FLAG_ACTIVITY_NEW_TASK, so any Context can be passed in, not only an Activity.
 */
package com.evronix.bbs.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.GoodsDetailActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.QuestionsActivity;
import com.evronix.bbs.activity.SubscribeListActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.model.ProductBean;
import com.umeng.socialize.utils.Log;

public class BeandOpenManager {

	public static void openBeandPage(Context mContext, ProductBean advert) {
		if (advert != null) {
			Log.i("print", "BeandOpenManager advert.getType()=" + advert.getType());
			switch (advert.getType()) {
			case 0:
				MainActivity.setCurrentTab(0);
				break;
			case 1:
				// webView
				Intent webView = new Intent(mContext, WebViewActivity.class);
				webView.putExtra("url", advert.getAd_key());
				webView.putExtra("title", advert.getTitle());
				// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is an
				// application or service Context.
				webView.setFlags(webView.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(webView);
				break;
			case 2:
				// postDetail
				int post_id = 0;
				// If ad_key is not an integer, a toast is shown and the method returns without
				// opening anything.
				try {
					post_id = Integer.parseInt(advert.getAd_key());
				} catch (Exception e) {
					Toast.makeText(mContext,"帖子id错误",Toast.LENGTH_LONG).show();
					return;
				}
				Intent postDetail = new Intent(mContext, PostDetailActivity.class);
				postDetail.putExtra("post_id", post_id);
				postDetail.setFlags(postDetail.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(postDetail);
				break;
			case 3:
				// circle
				int cid = 0;
				// Unlike the other id cases, a parse failure here only prints the stack trace, and
				// the list still opens with cid 0.
				try {
					cid = Integer.parseInt(advert.getAd_key());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent circle = new Intent(mContext, CircleListActivity.class);
				// 圈子的ID
				circle.putExtra("cid", cid);
				circle.setFlags(circle.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(circle);
				break;
			case 4:
				// goodsDetail
				int post_id2 = 0;
				try {
					post_id2 = Integer.parseInt(advert.getAd_key());
				} catch (Exception e) {
					Toast.makeText(mContext, "id错误", Toast.LENGTH_LONG).show();
					return;
				}

				Intent goodsDetail = new Intent(mContext, GoodsDetailActivity.class);
				goodsDetail.putExtra("post_id", post_id2);
				// The goods id comes from a separate field, goods_id, while ad_key supplies
				// post_id.
				goodsDetail.putExtra("item_id", advert.getGoods_id());
				goodsDetail.setFlags(goodsDetail.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(goodsDetail);
				break;
			case 5:
				// wap
				MainActivity.setCurrentTab(2,advert.getAd_key());
				break;
			case 6:
				// home
				MainActivity.setCurrentTab(2);
				break;
			case 7:
				// question
				Intent question = new Intent(mContext, QuestionsActivity.class);
				try {
					// The question type must parse as an integer; otherwise a toast is shown and
					// nothing starts.
					question.putExtra("question_type", Integer.valueOf(advert.getAd_key()));
				} catch (Exception e) {
					Toast.makeText(mContext, "id错误", Toast.LENGTH_LONG).show();
					return;
				}
				question.setFlags(question.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(question);
				break;
			case 8:
				// 订阅列表
				Intent msg = new Intent(mContext, SubscribeListActivity.class);
				msg.setFlags(msg.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(msg);
			// Case 8 has no break and falls through to default, which only breaks.
			default:
				break;
			}
		}
	}

	private static Handler handler = new Handler() {
	};

}
