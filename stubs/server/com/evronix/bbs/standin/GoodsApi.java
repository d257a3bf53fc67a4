// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Goods: the goods tab (get_item_home_data), one goods with its comments (get_item_detail) and
 * the WeChat payment of an order (weixinpay_prepay).
 *
 * The goods, their categories and the tab's banners are seeded (goods, goods_categories,
 * goods_banner). The app names a goods by its goods_id as post_id too: its comments and
 * collections are the posts area's "comments" rows and "collects" rows (collect_type 2) with that
 * post_id, made by PostApi's methods. "payments" rows: order_id, user_id, partnerid, prepayid,
 * noncestr, timestamp, sign (one per order and user; asking again answers the same).
 */
class GoodsApi {
	/** The stand-in's merchant number at WeChat pay, and the key that signs its payments. */
	private static final String PARTNER_ID = "1900000109";
	private static final String PAY_KEY = "standin-pay-key";
	/** The app id that the app's WXEntryActivity pays under (signed into each payment). */
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	static void register(StandInServer s) {
		s.method("get_item_home_data", GoodsApi::homeData);
		s.method("get_item_detail", GoodsApi::detail);
		s.method("weixinpay_prepay", GoodsApi::prepay);
	}

	/**
	 * get_item_home_data {circle_id (the category; 0 the first one), page_no, page_size}: the
	 * categories, the banners, and a page of the category's goods in seed order (count: all of
	 * them). app_cache_secret is a digest of the answer.
	 */
	private static Object homeData(Call c) {
		List<JsonObject> categories = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.seedList("goods_categories")) {
			categories.add(e.getAsJsonObject());
		}
		long category = c.num("circle_id", 0L);
		if (category == 0 && !categories.isEmpty()) {
			category = categories.get(0).get("category_id").getAsLong();
		}
		List<JsonObject> goods = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.seedList("goods")) {
			if (e.getAsJsonObject().get("category_id").getAsLong() == category) {
				goods.add(e.getAsJsonObject());
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (JsonObject g : c.page(goods)) {
			long id = g.get("goods_id").getAsLong();
			list.add(Call.obj("post_id", id, "goods_id", id, "title",
					g.get("title").getAsString(), "shop_name", g.get("shop_name").getAsString(), "item_image",
					g.get("item_img").getAsString(), "price", g.get("price").getAsString(), "goods_open_iid",
					g.get("goods_open_id").getAsString(), "category_id", category, "reply_count",
					PostApi.comments(c.store, id).size()));
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("category_list", categories);
		data.put("banner", c.store.seedList("goods_banner"));
		data.put("list", list);
		data.put("count", goods.size());
		data.put("app_cache_secret", StartApi.md5Json(data));
		return data;
	}

	/**
	 * get_item_detail {post_id (the goods_id), item_id (the goods_id, read when post_id is 0),
	 * page_no, page_size}: the goods (item_info, and detail: its text), the caller's
	 * is_collection, and a page of its comments, oldest first (total: all of them).
	 */
	private static Object detail(Call c) {
		long postId = c.num("post_id", 0L);
		postId = postId != 0 ? postId : c.num("item_id", 0L);
		JsonObject g = c.store.findSeed("goods", "goods_id", postId);
		if (g == null) {
			throw Call.refuse(1, "商品不存在");
		}
		List<JsonObject> comments = PostApi.comments(c.store, postId);
		List<Object> page = new ArrayList<Object>();
		for (JsonObject row : c.page(comments)) {
			page.add(PostApi.commentModel(c, row, comments.indexOf(row) + 1));
		}
		long me = c.user != null ? c.user.id : 0;
		int collected = PostApi.collectRow(c.store, me, postId, 2) != null ? 1 : 0;
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("post_id", postId);
		data.put("item_info", Call.obj("goods_id", g.get("goods_id").getAsLong(), "goods_open_id",
				g.get("goods_open_id").getAsString(), "shop_source_type", g.get("shop_source_type").getAsInt(),
				"shop_name", g.get("shop_name").getAsString(), "shop_url", g.get("shop_url").getAsString(),
				"title", g.get("title").getAsString(), "item_img", g.get("item_img").getAsString(),
				"discount_price", g.get("discount_price").getAsString(), "tag_list",
				g.get("tag_list").getAsString()));
		data.put("detail", Call.obj("title", g.get("title").getAsString(), "content",
				g.get("content").getAsString(), "intended_population",
				g.get("intended_population").getAsString()));
		data.put("is_collection", collected);
		data.put("total", comments.size());
		data.put("comment_list", page);
		return data;
	}

	/**
	 * weixinpay_prepay {order_id} (needs a user): prepares the WeChat payment of that order and
	 * answers what the app hands to WeChat (partnerid, prepayid, noncestr, timestamp, sign: the
	 * MD5 of the fields that go to WeChat and the merchant key, as WeChat pay signs).
	 */
	private static Object prepay(Call c) {
		User u = c.requireUser();
		long order = c.num("order_id", 0L);
		if (order <= 0) {
			throw Call.refuse(1, "订单号错误");
		}
		for (JsonObject p : c.store.table("payments")) {
			if (p.get("order_id").getAsLong() == order && p.get("user_id").getAsLong() == u.id) {
				return p;
			}
		}
		JsonObject p = new JsonObject();
		p.addProperty("order_id", order);
		p.addProperty("user_id", u.id);
		p.addProperty("partnerid", PARTNER_ID);
		// The prepay id is made up here from a random UUID and no request leaves this stub, unlike
		// WeChat pay, where the merchant's server gets the prepay id back from its unified order
		// request to WeChat.
		p.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
		p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
		p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		// The sign follows WeChat pay's rule for app payments (the fields in name order, then
		// &key=, MD5, upper case), but it uses the fixed PAY_KEY, not a key that a merchant sets
		// at WeChat.
		p.addProperty("sign", StartApi.md5("appid=" + WX_APP_ID + "&noncestr=" + p.get("noncestr").getAsString()
				+ "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + p.get("prepayid").getAsString()
				+ "&timestamp=" + p.get("timestamp").getAsString() + "&key=" + PAY_KEY).toUpperCase());
		c.store.table("payments").add(p);
		return p;
	}
}
