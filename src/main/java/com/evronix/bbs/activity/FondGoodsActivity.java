/*
 * Shows a paged list of goods with category tabs, a banner carousel and a block of ad images as
 * list headers, all loaded over HTTP. getHttpData posts a request for the current pageIndex and
 * category_id and advances pageIndex, and httpHander receives the reply on the main thread. On
 * success, homeResponeInit rebuilds the tabs and headers and appends or replaces the products.
 * Tabs, pull-to-refresh, load-more, ad clicks, new intents and activity results all reset or
 * advance pageIndex and category_id before calling getHttpData. category_id is also kept in the
 * application object so other screens can set it.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.FondGoodsAdapter;
import com.evronix.bbs.baichuan.BaiChuanBusiness;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.BeandOpenManager;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.FondGoodsRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.FondGoodsResponse;
import com.evronix.bbs.response.data.FondGoodsData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.CategoryIndicator;
import com.evronix.bbs.widget.LamaAdViewPage;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
* @ClassName: FondGoodsActivity
* @Description: 好物商品列表
* 
*/
public class FondGoodsActivity extends BaseActivity implements
		OnClickListener {
	// 数据列表
	private LaMaListView hostProcict;
	// 顶部vIEW
	private LamaAdViewPage adPage;
	private LinearLayout ad_llayout_one, ad_llayout_view, ad_llayout_view_two,
			ad_llayout_two;
	/** 广告布局显示ImgView */
	private ImageView[] imgviews;
	private FondGoodsAdapter food_goods_adapter;
	/** 悬浮回到顶部框 */
	private LinearLayout llayout_top_sort;

	private CategoryIndicator mTabIndicator ;
	
	/** 是否刷新 */
	private boolean isRefresh = false;
	/** 数据分页 判断是否加载更多 */
	boolean isMoreData = true;
	boolean isLoadData = false;
	private int pageIndex = 1;

	// 网络数据
	private FondGoodsResponse homeRespone = null;
	private FondGoodsData listData;

	/** 全部产品对象封装 */
	private List<BaseBean> productArray;
	/** 屏幕宽度和高度 */
	private int width, height;
	private int category_id;
	private String App_cache_secret;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fondgood);
		// Uses a 16-bit window pixel format for this screen.
		getWindow().setFormat(PixelFormat.RGB_565);
		initView();
		// Read after initView; the listeners set there only read category_id later, when they
		// fire.
		category_id = BbsApplication.getInstance().category_id;
		// The retry action on the network status view reloads with the progress dialog shown.
		initHttpView(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getHttpData(true);
			}
		});
		getHttpData(true);

	}
	
	/**
	 * 
	* @Title: initView
	* @Description: 初始化控件
	* return void
	 */
	private void initView() {
		// Stored screen size feeds getDengBiWidth/getDengBiHeight, with 720x1280 as the fallback
		// reference size.
		width = Util.getPreferenceInt(this, "screen_width", 720);
		height = Util.getPreferenceInt(this, "screen_height", 1280);
		
		findViewById(R.id.imgbtn_order).setOnClickListener(this);
		findViewById(R.id.imgbtn_cart).setOnClickListener(this);
		
		mTabIndicator = (CategoryIndicator)findViewById(R.id.fondgood_indicator);
		// Tab 0 stays selected until a response supplies the category list.
		mTabIndicator.setCurrentCategory(0);
		mTabIndicator.setOnCategoryReselectedListener(new  CategoryIndicator.OnCategoryReselectedListener() {
			@Override
			public void onCategoryReselected(int position) {
				mTabIndicator.setCurrentCategory(position);
				isRefresh = false;
				// Tabs only get data from homeResponeInit, so listData is already set when a tab
				// can be reselected.
				category_id = listData
						.getCategory_list().get(position)
						.getCategory_id();
				BbsApplication.getInstance().category_id = category_id;
				pageIndex = 1;
				getHttpData(false);
				// Jumps back to the top so the new category's first page is visible.
				hostProcict.setSelection(0);
			}
		});
		
		llayout_top_sort = (LinearLayout) findViewById(R.id.llayout_top_sort);
		ImageButton top_botton = (ImageButton) findViewById(R.id.top_botton);
		top_botton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hostProcict.setSelection(0);
				llayout_top_sort.setVisibility(View.GONE);
			}
		});
		hostProcict = (LaMaListView) findViewById(R.id.hostProcict_list); // 初始化数据列表
		hostProcict.setVerticalScrollBarEnabled(false);
		// Pauses image loading while the list scrolls or flings.
		hostProcict.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true)); // 初始化图片异步
		hostProcict.setPullLoadEnable(true);
		hostProcict.setXListViewListener(new LaMaListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Restarting at page 1 makes homeResponeInit clear the old products, because
				// pageIndex is 2 when that reply arrives.
				pageIndex = 1;
				// Marks a pull refresh, which keeps the banner header even if the reply has no
				// banners.
				isRefresh = true;
				getHttpData(false);
			}

			@Override
			public void onLoadMore() {
				if (isMoreData) {
					getHttpData(false);
				} else {
					// With no more pages, this only stops the footer spinner.
					onLoad();
				}
			}

			@Override
			public void onShowTopView(int firstVisibleItem) {
				// The floating back-to-top bar shows once more than 10 items have scrolled past.
				if (firstVisibleItem > 10) {
					llayout_top_sort.setVisibility(View.VISIBLE);
				} else {
					llayout_top_sort.setVisibility(View.GONE);
				}
			}
		});
		
		hostProcict.setSearchOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(FondGoodsActivity.this,
						SearchclassifyActivity.class);
				intent.putExtra("type", 6);
				startActivity(intent);
			}
		});

		hostProcict.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {

			@Override
			public void onClick() {

			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		System.out.println("==============onnewintent");
		category_id = BbsApplication.getInstance().category_id;
		pageIndex = 1;
		
			getHttpData(false);
	}
	/**
	* @Title: getHttpData
	* @Description: 获取网络数据
	* @param isShow   是否显示进度条
	* return void
	*/
	public void getHttpData(boolean isShow){
		if (HttpUtil.isNetworkAvailable(this)) {
			if (isShow && dialog!= null && !isFinishing() && !dialog.isShowing()) {
				dialog.show();
			}

			FondGoodsRequest params = new FondGoodsRequest();
			// Post-increment: the request asks for the current page and pageIndex then points at
			// the next one. On failure the handler steps it back.
			params.setPage_no(pageIndex++);
			params.setCircle_id(category_id);

			HttpUtil.doPost(this, params.getTextParams(this),
					new HttpHandler(this, httpHander, params),
					"http://api.example/api/");

		} else {
			if (null != httpView) {
				// Same status 2 that the handler sets on a failed request.
				httpView.setStatus(2);
			}
			// Stops the refresh and load-more indicators, since no reply will arrive to stop them.
			onLoad();
		}

	}	
	
	public Handler httpHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply closes the dialog and stops the list indicators, whatever the result.
			if ((dialog != null) && (dialog.isShowing()))
				dialog.cancel();
			onLoad();
			isLoadData = false;
			switch (msg.what) {
			case -1:
				// The failed page was not loaded, so the next request asks for it again.
				pageIndex--;
				if (null != httpView) {
					httpView.setStatus(2);
				}
				break;
			case 1:
				if (null != httpView) {
					httpView.setStatus(0);
				}
				BaseResponse respone = (BaseResponse) msg.obj;
				// A non-zero code is a server-side error. Code 311 gets its own toast, and every
				// other code raises the generic error.
				if ((null != respone) && (respone.getCode() != 0)) {
					if (respone.getCode() == 311) {
						ToastUtil.shortToast(FondGoodsActivity.this, R.string.cart_no_goods);
					} else {
						HttpHandler.throwError(FondGoodsActivity.this,
								new CustomHttpException(4,
										respone.getMsg()));
					}
					// Code 305 also logs the user out.
					if ((respone != null)
							&& (respone.getCode() == 305)
							&& mApplication != null){
						mApplication.loginOut();
					}
				} else if ((null != respone) && (respone.getCode() != 0)) {
					HttpHandler.throwError(FondGoodsActivity.this,
							new CustomHttpException(4,
									respone.getMsg()));
					onHttpErroe();
				} else {
					

					onHttpSuccess(respone);
				}
				break;
			}

		}
	};
	
	private void onHttpSuccess(BaseResponse respone) {
		if (respone == null)
			ToastUtil.shortToast(this, "服务器忙");
		else
			homeResponeInit(respone);
	}
	private void onHttpErroe() {

	}
	
	/**
	* @Title: homeResponeInit
	* @Description: 网络数据处理
	* @param respone 网络请求返回信息
	* return void
	*/
	private void homeResponeInit(BaseResponse respone) {

		homeRespone = (FondGoodsResponse) respone;
		// Only code 0 with a data block is handled. Anything else shows the busy toast.
		if (homeRespone != null && homeRespone.getCode() == 0 && homeRespone.getData()!= null) {
			listData = homeRespone.getData();
			App_cache_secret=homeRespone.getData().getApp_cache_secret();
			if (listData!= null 
					&& listData.getCategory_list()!=null
					&& listData.getCategory_list().size()>0){
				mTabIndicator.SetCategoryDatas(listData.getCategory_list());
				// Selects the tab whose id matches category_id. If none matches, tab 0 stays
				// selected.
				for (int i = 0; i < listData.getCategory_list().size(); i++) {
					if (listData.getCategory_list().get(i).getCategory_id()==category_id) {
						mTabIndicator.setCurrentCategory(i);
						break;
					}else {
						mTabIndicator.setCurrentCategory(0);
					}
				}
				
			}
			/** 顶部vIEW广告条 */
			if (listData != null && listData.getBanner() != null
					&& listData.getBanner().size() > 0) {
				// The first banner reply creates the carousel header once. Later replies reuse it.
				if (adPage == null) {
					adPage = new LamaAdViewPage(this);
					adPage.setActivity(this);
					adPage.hideHDItem();
					hostProcict.addHeaderView(adPage);

					arr.addAll(listData.getBanner());
					adPage.setViewData(listData.getBanner());
					adPage.startCarousel();
				} else {
					// With equal sizes, the carousel is reset only when some banner differs
					// element by element. Otherwise it keeps running untouched.
					if (arr.size() == listData.getBanner().size()) {
						for (int i = 0; i < arr.size(); i++) {
							if (!arr.get(i).equals(listData.getBanner().get(i))) {
								adPage.setViewData(listData.getBanner());
								adPage.startCarousel();
								arr.clear();
								arr.addAll(listData.getBanner());
								break;
							}
						}
					} else {
						adPage.setViewData(listData.getBanner());
						adPage.startCarousel();
						adPage.startCarousel();
						arr.clear();
						arr.addAll(listData.getBanner());
					}
				}

			} else {
				// A missing banner list removes the header on a normal load, but not on a pull
				// refresh.
				if (!isRefresh) {
					if (adPage != null) {
						hostProcict.removeHeaderView(adPage);
					}
					adPage = null;
				}

			}

			/** 广告 */
			if (listData != null && listData.getAd_list() != null
					&& listData.getAd_list().size() > 0) {
				// The ad container is added as a list header only once. Its children are rebuilt
				// on each reply.
				if (ad_llayout_one == null) {
					ad_llayout_one = new LinearLayout(this);
					hostProcict.addHeaderView(ad_llayout_one);
				}
				ad_llayout_one.removeAllViews();
				// Drops references to the previous reply's images and empties their columns before
				// rebuilding.
				if (imgviews != null && imgviews.length > 0) {
					for (int i = 0; i < imgviews.length; i++) {
						imgviews[i] = null;
					}
					if (ad_llayout_view != null)
						ad_llayout_view.removeAllViews();
					if (ad_llayout_view_two != null) {
						ad_llayout_view_two.removeAllViews();
						ad_llayout_view_two = null;
					}
				}

				if (ad_llayout_two == null) {
					ad_llayout_two = new LinearLayout(this);
				}

				// Re-attached each time because removeAllViews above detached it.
				ad_llayout_one.addView(ad_llayout_two);

				LinearLayout.LayoutParams paramsone = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Example: on a 1080-wide screen, a 20 reference width gives 1080*20/720 = 30
				// pixels of margin.
				paramsone.setMargins(getDengBiWidth(20), getDengBiWidth(20),
						getDengBiWidth(20), 0);
				ad_llayout_two.setLayoutParams(paramsone);
				ad_llayout_two.removeAllViews();

				imgviews = new ImageView[listData.getAd_list().size()];
				for (int i = 0; i < listData.getAd_list().size(); i++) {

					imgviews[i] = new ImageView(this);
					// The first ad fills a left column at 300x320 reference size. Every later ad
					// stacks in a right column at 380x159.
					if (i == 0) {
						if (ad_llayout_view == null) {
							ad_llayout_view = new LinearLayout(this);
							ad_llayout_view
									.setOrientation(LinearLayout.VERTICAL);
						}
						ad_llayout_two.addView(ad_llayout_view);
						LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
								getDengBiWidth(300), getDengBiHeight(320));
						logo_params.setMargins(0, 0, 2, 0);
						imgviews[i].setLayoutParams(logo_params);
						ad_llayout_view.addView(imgviews[i]);
					} else {

						if (ad_llayout_view_two == null) {
							ad_llayout_view_two = new LinearLayout(this);
							ad_llayout_two.addView(ad_llayout_view_two);
							ad_llayout_view_two
									.setOrientation(LinearLayout.VERTICAL);
						}
						LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
								getDengBiWidth(380), getDengBiHeight(159));
						imgviews[i].setLayoutParams(logo_params);
						logo_params.setMargins(0, 1, 0, 1);
						ad_llayout_view_two.addView(imgviews[i]);
					}

					// The tag carries the ad's bean to AdClickListener.
					imgviews[i].setTag(listData.getAd_list().get(i));
					// Colour 0 makes the background transparent.
					imgviews[i].setBackgroundColor(0);
					imgviews[i].setOnClickListener(new AdClickListener());

					// Image display errors are ignored, so one bad image does not stop the
					// remaining ads.
					try {
						imageLoader.displayImage(listData.getAd_list().get(i)
								.getImage_url(), imgviews[i]);
					} catch (Exception e) {
					}
				}
			}

			/** 全部产品 */
			if (listData != null && listData.getList() != null) {
				// An empty page means the end of the list.
				if (listData.getList().size() <= 0) {
					isMoreData = false;
				}
				// pageIndex is already advanced, so a value of 2 or less means page 1 was just
				// loaded. The old products are cleared and load-more is re-enabled, which
				// overrides the empty-page check for page 1.
				if (pageIndex <= 2) {
					if (productArray != null) {
						productArray.clear();
					}
					isMoreData = true;
				}
				if (productArray == null) {
					productArray = new ArrayList<BaseBean>();
				}

				// Later pages append to the existing products.
				productArray.addAll(listData.getList());

				if (food_goods_adapter == null) {
					food_goods_adapter = new FondGoodsAdapter(this);
					hostProcict.setAdapter(food_goods_adapter);
				}
				food_goods_adapter.setAdapterdata(productArray);
				food_goods_adapter.notifyDataSetChanged();
			} else {
				// A reply with no product list also ends paging.
				isMoreData = false;
			}
		} else {
			ToastUtil.shortToast(this, "服务器忙");
		}
	}

	/** 当前显示的轮播图数据 */
	ArrayList<ProductBean> arr = new ArrayList<ProductBean>();

	/** 广告点击事件*/
	private class AdClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// The tag is the ad bean set in homeResponeInit.
			ProductBean productbean = (ProductBean) view
					.getTag();
			BeandOpenManager.openBeandPage(FondGoodsActivity.this, productbean);
			// After opening the ad, type 5 also switches the list to the category named by the ad
			// key and reloads from page 1.
			if (productbean!=null && productbean.getType()==5) {
				pageIndex=1;
				category_id = Integer.valueOf(productbean.getAd_key());
				getHttpData(false);
			}
		}

	}

	private void onLoad() {
		hostProcict.stopRefresh();
		// Stops the footer's load-more state, passing the key this screen uses.
		hostProcict.stopLoadMore("fond_good");
	}
	
	/**
	 * 
	 * @Title: getDengBiWidth
	 * @Description: 实现View 等比例
	 * @param referenceWidth 参考宽度
	 * @return int 等比例宽度
	 */
	public int getDengBiWidth(int referenceWidth) {
		// Scales a length given for a 720-wide layout to the stored screen width, using integer
		// division. Example: width 1080 and ref 300 give 450.
		return width * referenceWidth / 720;
	}

	public int getDengBiHeight(int referenceHeight) {
		// Same scaling for height against a 1280-high reference.
		return height * referenceHeight / 1280;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgbtn_order:
            //查看订单
			BaiChuanBusiness.showOrders(this);
			break;
		case R.id.imgbtn_cart:
            //查看购物车
			BaiChuanBusiness.showCart(this);
			break;

		default:
			break;
		}
		
	}

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		boolean result=false;
	    // Back goes to the home screen instead of closing this activity.
	    if(keyCode==KeyEvent.KEYCODE_BACK&& event.getAction()==KeyEvent.ACTION_DOWN){  
	    	MainActivity.goHome();
	    	result = true;
	    }else{
	    	result = super.onKeyDown(keyCode, event);
	    }
        
		return result;  
	}  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 110 may return an ad. Type 5 ads switch the category, as in AdClickListener.
		if (110 == requestCode && RESULT_OK == resultCode ) {
		   if (null != data ) {
		     ProductBean prodict = (ProductBean)data.getSerializableExtra("advert");
		     if (null != prodict && prodict.getType()==5) {
		    	 pageIndex=1;
		    	 try {
		    		 // If the key does not parse, the old category is kept but the list still
		    		 // reloads from page 1.
		    		 category_id = Integer.valueOf(prodict.getAd_key());
				 } catch (Exception e) {
					 
				 }
		    	 
			     getHttpData(false);
			}
			}
		}
	}

}
