/*
 * Robolectric tests that drive the goods tab of a started app through its list, its detail screen,
 * its banners, and its Taobao, WeChat and Alipay flows, checking both the screens and the rows the
 * store keeps. Each test starts from startApp, reaches the tab through goodsTab, and waits with
 * waitUntil or waitForToast for replies before asserting. Every read or write of the store here is
 * wrapped in synchronized(store()). The private helpers find the list, its adapter, its titles,
 * the footer hint and the banner pages, and openGoods ties a row tap to the detail screen it
 * starts.
 */
package com.evronix.bbs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.AdActivity;
import com.evronix.bbs.activity.FondGoodsActivity;
import com.evronix.bbs.activity.GoodsDetailActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.SystemSettingActivity;
import com.evronix.bbs.activity.WXEntryActivity;
import com.evronix.bbs.adapter.CommentAdapter;
import com.evronix.bbs.adapter.FondGoodsAdapter;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.sdktools.AlipayUtil;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.widget.CategoryIndicator;
import com.evronix.bbs.widget.LamaAdViewPage;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.TradeStandIn;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods tab (tab 2, FondGoodsActivity): the goods of each category in pages, a goods' detail
 * with its comments, likes and collection, its banners (AdActivity, BeandOpenManager), buying on
 * Taobao (BaiChuanBusiness, the trade stand-in) and paying with WeChat (WXEntryActivity).
 */
public class GoodsJobsTest extends AppTestBase {

	/**
	 * Seeds 23 goods into category 2 before the app starts, so the second tab has more than one
	 * page to load.
	 */
	@Test
	public void goodsTabListsEachCategoryAndPagesThroughIt() {
		// Seeding takes the store's monitor, as every store access in these tests does.
		synchronized (store()) {
			for (int i = 1; i <= 23; i++) {
				JsonObject g = new JsonObject();
				g.addProperty("goods_id", 7000 + i);
				g.addProperty("category_id", 2);
				g.addProperty("title", "辅食碗" + i);
				g.addProperty("shop_name", "宝贝食堂");
				g.addProperty("item_img", store().url("/img/goods-" + (7000 + i) + ".png"));
				g.addProperty("price", "29.00");
				g.addProperty("goods_open_id", "10000" + (7000 + i));
				store().seedList("goods").add(g);
			}
		}
		// The first category lists two goods, so the wait is for exactly two titles.
		FondGoodsActivity goods = goodsTab(startApp());
		waitUntil("the first category's goods", () -> titles(goods).size() == 2);
		assertEquals("孕妇防辐射服", titles(goods).get(0));
		// getView with a null convertView inflates a fresh row, so the row's shop name and price
		// can be read without the list being laid out.
		View row = adapter(goods).getView(0, null, list(goods));
		assertEquals("妈咪小屋", text(row, R.id.txt_faction_title));
		assertEquals("199.00", text(row, R.id.txt_product_price));
		// The indicator's first child holds one view per category; three children means three
		// tabs, the second titled "宝宝喂养".
		ViewGroup tabs = (ViewGroup) ((CategoryIndicator) goods.findViewById(R.id.fondgood_indicator)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("宝宝喂养", ((TextView) tabs.getChildAt(1)).getText().toString());

		// Category 2 holds the 23 seeded goods plus two already in the store, 25 in all; the first
		// load shows 20, one footer tap adds the other 5 for 25, and the last seeded title lands
		// at index 24.
		tabs.getChildAt(1).performClick();
		waitUntil("the second category's first page", () -> titles(goods).size() == 20);
		assertEquals("宽口径玻璃奶瓶", titles(goods).get(0));
		View footer = footer(list(goods));
		footer.performClick();
		waitUntil("the second page", () -> titles(goods).size() == 25);
		assertEquals("辅食碗23", titles(goods).get(24));
		// A third footer tap finds nothing more: the hint returns to "上拉加载更多" and the count stays
		// at 25.
		footer.performClick();
		waitUntil("the empty third page", () -> "上拉加载更多".equals(footerHint(footer)));
		assertEquals(25, titles(goods).size());

		// Switching to the third tab replaces the list instead of appending to it, so the count
		// drops back to 2.
		tabs.getChildAt(2).performClick();
		waitUntil("the third category", () -> titles(goods).size() == 2);
		assertEquals("婴儿洗发沐浴露", titles(goods).get(0));
	}

	/**
	 * Covers a goods' detail end to end: a comment, a like on that comment and a collect, then
	 * checks that all three hold after the detail is closed and opened again.
	 */
	@Test
	public void goodsOpensItsDetailWhereCommentLikeAndCollectWork() {
		FondGoodsActivity goods = goodsTab(startApp());
		GoodsDetailActivity detail = openGoods(goods, 0);
		assertEquals("￥ 159.00", text(detail, R.id.pro_price));
		assertEquals("妈咪小屋", text(detail, R.id.shop_name));
		assertEquals("适应阶段:孕期", text(detail, R.id.shop_age));

		// The comment bar opens a dialog; ShadowDialog.getLatestDialog returns it so its edit box
		// and send button can be driven.
		detail.findViewById(R.id.comment_li).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(R.id.comment_edit)).setText("面料很舒服");
		box.findViewById(R.id.img_send).performClick();
		waitForToast("发表成功");
		CommentAdapter comments = comments(detail);
		assertEquals(1, comments.getCount());
		assertEquals("面料很舒服", comments.mInfos.get(0).getComment_content());

		ListView list = (ListView) detail.findViewById(R.id.commentlist);
		// The like is tapped on a freshly inflated row of the comment adapter; the wait watches
		// the adapter's model until is_support reads 1, with support_count 1.
		comments.getView(0, null, list).findViewById(R.id.praise_item_num).performClick();
		waitUntil("the like", () -> comments.mInfos.get(0).getIs_support() == 1);
		assertEquals(1, comments.mInfos.get(0).getSupport_count());

		detail.findViewById(R.id.collect_linear).performClick();
		waitForToast("收藏成功！");
		// The collect is checked in the store: one collects row for post 5001 with collect_type 2.
		synchronized (store()) {
			JsonObject c = store().table("collects").get(0);
			assertEquals(5001, c.get("post_id").getAsLong());
			assertEquals(2, c.get("collect_type").getAsInt());
		}

		// Back finishes the detail; opening the same row again loads the comments and collect
		// state afresh, so the asserts below show what the server kept.
		detail.findViewById(R.id.back).performClick();
		GoodsDetailActivity again = openGoods(goods, 0);
		waitUntil("the comment listed", () -> comments(again).getCount() == 1);
		PostCommentModel seen = comments(again).mInfos.get(0);
		assertEquals("面料很舒服", seen.getComment_content());
		// is_myself is 1 because the logged-in user wrote this comment.
		assertEquals(1, seen.getIs_myself());
		assertEquals(1, seen.getSupport_count());
		ImageView collected = (ImageView) again.findViewById(R.id.post_collect);
		// getCreatedFromResId tells which resource the drawable came from, here the collected icon
		// collect2.
		assertEquals(R.drawable.collect2, shadowOf(collected.getDrawable()).getCreatedFromResId());
		// A second collect tap on a collected goods removes its store row, leaving the collects
		// table empty.
		again.findViewById(R.id.collect_linear).performClick();
		waitForToast("取消成功！");
		synchronized (store()) {
			assertTrue(store().table("collects").isEmpty());
		}
	}

	@Test
	public void goodsBannersOpenTheGoodsAndTheCategoryTheyName() {
		MainActivity main = startApp();
		FondGoodsActivity goods = goodsTab(main);
		waitUntil("the goods", () -> titles(goods).size() == 2);
		LamaAdViewPage banner = banner(goods);

		// Banner page 0 starts AdActivity, which finishes at once and forwards to
		// GoodsDetailActivity; the detail then loads the goods the banner names.
		tapBanner(banner, 0);
		Intent ad = nextStarted(goods);
		AdActivity opened = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
		assertTrue(opened.isFinishing());
		Intent next = nextStarted(opened);
		assertStarted(next, GoodsDetailActivity.class);
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
		waitUntil("the banner's goods", () -> "宽口径玻璃奶瓶".equals(text(detail, R.id.pro_title)));

		// Banner page 1 names a category: its AdActivity switches the main tab host to tab 2 and
		// leaves a result.
		tapBanner(banner, 1);
		Intent ad2 = nextStarted(goods);
		AdActivity category = Robolectric.buildActivity(AdActivity.class, ad2).setup().get();
		assertEquals(2, main.getTabHost().getCurrentTab());
		// The AdActivity's result code and intent are handed back to the goods screen with
		// receiveResult, and the goods screen then loads the third category, whose first title is
		// "婴儿洗发沐浴露".
		shadowOf(goods).receiveResult(ad2, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
		waitUntil("the banner's category", () -> titles(goods).size() == 2
				&& "婴儿洗发沐浴露".equals(titles(goods).get(0)));
	}

	@Test
	public void buyingOnTaobaoGoesThroughTheTradeStandIn() {
		FondGoodsActivity goods = goodsTab(startApp());
		GoodsDetailActivity detail = openGoods(goods, 0);
		// The first buy runs without arming TradeStandIn, and after 100 ms there is still no
		// toast.
		detail.findViewById(R.id.good_re).performClick();
		advance(100);
		assertNull("an unpaid trade says nothing", ShadowToast.getTextOfLatestToast());

		// setNextResult(true) is called again before each later trade: the detail's buy button,
		// then the cart button, then the order button.
		TradeStandIn.setNextResult(true);
		detail.findViewById(R.id.good_re).performClick();
		waitForToast("支付成功");
		TradeStandIn.setNextResult(true);
		goods.findViewById(R.id.imgbtn_cart).performClick();
		// shownToastCount counts every toast in the test, so the cart brings it to 2 and the order
		// list to 3.
		waitUntil("the paid cart", () -> ShadowToast.shownToastCount() == 2);
		TradeStandIn.setNextResult(true);
		goods.findViewById(R.id.imgbtn_order).performClick();
		waitUntil("the paid order list", () -> ShadowToast.shownToastCount() == 3);
	}

	@Test
	public void taobaoLoginAndLogoutReachTheServer() {
		MainActivity main = startApp();
		User me = user("13800000000");
		// taobaoLogin is called through the mine page's script interface.
		pageScript(mine(main)).taobaoLogin();
		waitForToast("授权成功");
		// The user id in the AlibabaSDK session must end up on the server's user record;
		// taobaoUserId reads that field under the store's monitor.
		String taobaoId = AlibabaSDK.getService(LoginService.class).getSession().getUserId();
		waitUntil("the server told of the login", () -> taobaoId.equals(taobaoUserId(me)));

		SystemSettingActivity settings = settings(main);
		View item = settings.findViewById(R.id.settingsmenu_logouttaobao);
		// The logout item shows while a Taobao login exists; after logout it becomes INVISIBLE,
		// not GONE, and the server's id is cleared to null.
		assertEquals(View.VISIBLE, item.getVisibility());
		tap(settings, R.id.settingsmenu_logouttaobao);
		waitForToast("退出淘宝成功");
		assertEquals(View.INVISIBLE, item.getVisibility());
		waitUntil("the server told of the logout", () -> taobaoUserId(me) == null);
	}

	@Test
	public void weChatPaymentIsPreparedByTheServerAndAnsweredUnpaid() {
		MainActivity main = startApp();
		// wxPay with order 8001 leads the mine page to start WXEntryActivity, which follow
		// returns.
		pageScript(mine(main)).wxPay(8001L);
		WXEntryActivity screen = follow(mine(main), WXEntryActivity.class);
		waitForToast("正常调起支付");
		String prepayId;
		synchronized (store()) {
			// The payments row keeps the order id and the prepay id the server issued; the answer
			// intent must carry that same prepay id.
			JsonObject p = store().table("payments").get(0);
			assertEquals(8001, p.get("order_id").getAsLong());
			prepayId = p.get("prepayid").getAsString();
		}
		// The screen's next start is the wxapi WXEntryActivity with errcode -2, which this test
		// treats as the unpaid answer; built from that intent, it finishes itself.
		Intent answer = nextStarted(screen);
		assertStarted(answer, com.evronix.bbs.wxapi.WXEntryActivity.class);
		assertEquals(prepayId, answer.getStringExtra("wxapi_pay_prepayid"));
		assertEquals(-2, answer.getIntExtra("wxapi_resp_errcode", 0));
		Activity wx = Robolectric.buildActivity(com.evronix.bbs.wxapi.WXEntryActivity.class, answer).setup().get();
		assertTrue(wx.isFinishing());
	}

	@Test
	public void paymentWithoutAnOrderIsRefused() {
		// the page's order field left empty: Number('') is 0
		MainActivity main = startApp();
		// An order of 0 is refused with a toast, and no payments row is written.
		pageScript(mine(main)).wxPay(0);
		follow(mine(main), WXEntryActivity.class);
		waitForToast("订单号错误");
		synchronized (store()) {
			assertTrue(store().table("payments").isEmpty());
		}
	}

	@Test
	public void alipayResultStringsTurnIntoTheirMessages() {
		// The status is the text inside the braces after resultStatus=; 9000 and 6001 map to their
		// own messages, while any other code, or a string with no status at all, maps to "其他错误".
		String paid = "resultStatus={9000};memo={};result={partner=\"PARTNER_ID\"}";
		assertEquals("操作成功", AlipayUtil.getResultString(paid));
		assertEquals("9000", AlipayUtil.getResultStatus(paid));
		assertEquals("用户中途取消支付操作", AlipayUtil.getResultString("resultStatus={6001};memo={};result={}"));
		assertEquals("其他错误", AlipayUtil.getResultString("resultStatus={1234};memo={};result={}"));
		assertEquals("其他错误", AlipayUtil.getResultString("no status here"));
	}

	// ---- helpers ----

	private static String taobaoUserId(User u) {
		// Reads the field under the store's monitor, like the other store accesses here.
		synchronized (store()) {
			return u.taobaoUserId;
		}
	}

	private static FondGoodsActivity goodsTab(MainActivity main) {
		return (FondGoodsActivity) tab(main, 2);
	}

	private static ListView list(Activity goods) {
		return (ListView) goods.findViewById(R.id.hostProcict_list);
	}

	private static FondGoodsAdapter adapter(Activity goods) {
		return (FondGoodsAdapter) data(list(goods));
	}

	/** The titles of the goods the list shows. */
	private static List<String> titles(Activity goods) {
		List<String> titles = new ArrayList<String>();
		FondGoodsAdapter a = adapter(goods);
		// Gives an empty list while the adapter is still null, so waits on the size keep polling
		// instead of failing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			titles.add(((BaseBean) a.getItem(i)).getTitle());
		}
		return titles;
	}

	private static String footerHint(View footer) {
		// The footer's first child holds the hint as its second child.
		ViewGroup content = (ViewGroup) ((ViewGroup) footer).getChildAt(0);
		return ((TextView) content.getChildAt(1)).getText().toString();
	}

	private static LamaAdViewPage banner(Activity goods) {
		// Scans the list's full adapter, headers included, building each row, and returns the
		// first that is a LamaAdViewPage; if there is none the test fails.
		ListAdapter a = list(goods).getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View v = a.getView(i, null, list(goods));
			if (v instanceof LamaAdViewPage) {
				return (LamaAdViewPage) v;
			}
		}
		throw new AssertionError("no banner");
	}

	/** Taps the banner page at index (the pager makes its pages when it is laid out). */
	private static void tapBanner(LamaAdViewPage banner, int index) {
		ViewGroup pager = (ViewGroup) banner.getChildAt(0);
		// Measuring at an exact width of 720 px with an unspecified height, then laying out, makes
		// the pager create its pages; this runs only while it has none.
		if (pager.getChildCount() == 0) {
			banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			banner.layout(0, 0, banner.getMeasuredWidth(), banner.getMeasuredHeight());
		}
		pager.getChildAt(index).performClick();
	}

	/** Taps the goods row at index and waits for its detail. */
	private static GoodsDetailActivity openGoods(FondGoodsActivity goods, int index) {
		waitUntil("the goods", () -> titles(goods).size() > index);
		// The title is read before the tap so the wait can tell that the new detail has loaded
		// this goods.
		String title = titles(goods).get(index);
		adapter(goods).getView(index, null, list(goods)).findViewById(R.id.ll_home_view).performClick();
		GoodsDetailActivity detail = follow(goods, GoodsDetailActivity.class);
		waitUntil("the goods' detail", () -> title.equals(text(detail, R.id.pro_title)));
		return detail;
	}
}
