/*
 * Walks the user through a three-step region choice (province, then city, then area) and saves the
 * final area as an address. Each step posts a region request for the children of the last picked
 * code. handlerRegion receives the list and initDialog shows it in an action sheet. Picking an
 * item moves the type field to the next level before the next fetch starts, so the returned list
 * is shown as that level. The area pick calls httpAddAddress, whose handler returns RESULT_OK and
 * closes the screen.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.AddressBean;
import com.evronix.bbs.model.RegionBean;
import com.evronix.bbs.request.AddressAddRequest;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.request.RegionRequest;
import com.evronix.bbs.response.AddressAddResponse;
import com.evronix.bbs.response.CommentResponse;
import com.evronix.bbs.response.RegionResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.GeoUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.ActionSheetDialog;
import com.evronix.bbs.widget.DialogTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户地址
 *
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keeps this activity so the anonymous handlers and listeners can pass it as their context.
     */
    private AddressManageActivity instance;
    private ActionSheetDialog actionSheetDialog;

    private AddressBean addressBean;
    /**
     * Regions of the level currently shown; sheet item positions map into this list.
     */
    private List<RegionBean> listRegion;
    /**
     * Display names copied from listRegion in the same order; the list is reused across steps.
     */
    private List<String> nameList;

    private final int TYPE_PROVINCE = 0;
    private final int TYPE_CITY = 1;
    private final int TYPE_AREA = 2;
    /**
     * Level that the next region list belongs to; it is advanced before each fetch, so the
     * response is treated as that level.
     */
    private int type = TYPE_PROVINCE;

    /**
     * Codes of the picked regions, -1 until chosen; only areaCode is sent when the address is
     * saved.
     */
    private int provinceCode = -1;
    private int cityCode = -1;
    private int areaCode = -1;

    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    public static void launch(Context activity) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_img_activity);
        instance = this;
        // Starts the chain at the province level, asking for children of parent code 0.
        type = TYPE_PROVINCE;
        httpGetRegion(0);
    }

    private void httpGetRegion(int code) {
        // This waiting dialog is closed first thing in handlerRegion, for any message it receives.
        DialogTools.showWaittingDialog(instance);
        RegionRequest request = new RegionRequest();
        request.setParent_code(code);
        HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerRegion, request));
    }

    /**
     * Only what 1 is handled. A nonzero data code is reported through HttpHandler.throwError with
     * error type 4 and the server message, and no sheet is shown.
     */
    private Handler handlerRegion = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            DialogTools.closeWaittingDialog();
            switch (msg.what) {
                case 1:
                    RegionResponse response = (RegionResponse) msg.obj;
                    if (response != null && response.getData() != null) {
                        if (response.getData().getCode() != 0) {
                            HttpHandler.throwError(instance, new CustomHttpException(4, response.getData().getMsg()));
                            return;
                        }
                        // The old list is emptied before the field is pointed at the list from the
                        // response.
                        if (listRegion != null && listRegion.size() > 0) {
                            listRegion.clear();
                        }
                        listRegion = response.getData().getRegion_list();
                        initDialog();
                    } else {
                        HttpHandler.throwError(instance, new CustomHttpException(1, response.getMsg()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the area code plus a location looked up from the city name, with every 市 character
     * removed before the lookup.
     */
    private void httpAddAddress() {
        AddressAddRequest request = new AddressAddRequest();
        request.setLocation(GeoUtil.getCityGeo(cityName.replace("市", "")));
        request.setRegion_code(areaCode);
        HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerAdd, request));
    }

    /**
     * The save counts as done only when the response code is 0: a toast, then RESULT_OK, then
     * finish. Any other code leaves the screen open with the sheet already dismissed.
     */
    private Handler handlerAdd = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AddressAddResponse res = (AddressAddResponse) msg.obj;
                    if (res != null && res.getCode() == 0) {
                        UtilToast.show(instance, "地址保存成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Builds a fresh sheet for each level. nameList is cleared and refilled so its positions line
     * up with listRegion.
     */
    private void initDialog() {
        if (nameList == null) {
            nameList = new ArrayList<String>();
        } else {
            nameList.clear();
        }
        for (RegionBean bean : listRegion) {
            String name = bean.getName();
            nameList.add(name);
        }
        // The menu listener finishes the activity. Because cancel and outside touches are turned
        // off below, that listener is the exit offered here instead of a back press or tap.
        actionSheetDialog = new ActionSheetDialog(instance, new ActionSheetDialog.PopupMenuListener() {
            @Override
            public void onClick() {
                finish();
            }
        }).builder();
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.setCanceledOnTouchOutside(false);
        actionSheetDialog.addSheetList(nameList, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (actionSheetDialog.isShowing()) {
                    actionSheetDialog.dismiss();
                }
                // The index which is treated as starting at 1, so the first name shown maps to
                // listRegion index 0.
                RegionBean bean = listRegion.get(which - 1);
                // For example, a province pick sets type to TYPE_CITY and fetches its children, so
                // the next sheet gets the city title. A pick in the area sheet saves instead of
                // fetching.
                switch (type) {
                    case TYPE_PROVINCE:
                        type = TYPE_CITY;
                        provinceCode = bean.getCode();
                        provinceName = bean.getName();
                        httpGetRegion(provinceCode);
                        break;
                    case TYPE_CITY:
                        type = TYPE_AREA;
                        cityCode = bean.getCode();
                        cityName = bean.getName();
                        httpGetRegion(cityCode);
                        break;
                    case TYPE_AREA:
                        areaCode = bean.getCode();
                        areaName = bean.getName();
                        httpAddAddress();
                        break;
                    default:
                        break;
                }
            }
        });
        switch (type) {
            case TYPE_PROVINCE:
                actionSheetDialog.setTitle(R.string.addressedit_dialog_province);
                break;
            case TYPE_CITY:
                actionSheetDialog.setTitle(R.string.addressedit_dialog_city);
                break;
            case TYPE_AREA:
                actionSheetDialog.setTitle(R.string.addressedit_dialog_area);
                break;
            default:
                break;
        }
        actionSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mi_goodgoods view opens FondGoodsActivity.
            case R.id.mi_goodgoods:
                Intent intent = new Intent(this, FondGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    public Handler httpaddress = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            DialogTools.closeWaittingDialog();
            switch (msg.what) {
                case 1:
                    CommentResponse response = (CommentResponse) msg.obj;
                    if (response != null && response.getCode() == 0) {
                        if (response.getData() != null) {
                            UtilToast.show(instance, "地址保存成功");
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Posts a generic request with method name get_user_address, routing the reply to httpaddress.
     */
    private void loadAddress() {
        CommentRequest request = new CommentRequest();
        request.setMethodname("get_user_address");
        HttpUtil.doPost(instance, request.getTextParams(instance),
                new HttpHandler(instance, httpaddress, request));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
