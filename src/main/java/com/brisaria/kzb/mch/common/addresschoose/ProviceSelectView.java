/*
 * Shows a bottom popup with two linked wheels for choosing a province and then one of its cities,
 * filled from CityLoader. Construction inflates the layout, wires the wheels and buttons, and
 * starts the network load at once, so the data may still be loading when showAtLocation is called.
 * The City list, the name list mProvinceDatas and the name map all use the same province index.
 * selectProviceId picks the province in cities, and the city wheel index picks within that
 * province's getCityList. Confirming passes the chosen City objects to the ProviceViewImpl
 * callback and closes the popup.
 */
package com.brisaria.kzb.mch.common.addresschoose;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.WheelView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProviceSelectView {
    protected ArrayList<String> mProvinceDatas;                                                                            //所有省
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();                    //key - 省 value - 市s
    /**
     * Name of the province now on the wheel; the wheel listener compares against it so that a
     * selection which did not change is ignored.
     */
    protected String mCurrentProvice;                                                                                      //当前省的名称
    /**
     * Plays the same role for the city wheel; both names stay null until initUI runs.
     */
    protected String mCurrentCity;
    private PopupWindow addrPopWindow;
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private LinearLayout boxBtnCancel;
    private LinearLayout boxBtnOk;
    private Context context;
    private ProviceViewImpl proviceView;
    private int mWidth;
    private int mHeight;
    private QMUIEmptyView qmuiEmptyView;
    private View contentView;
    private String type;
    private List<City> cities = new ArrayList<>();
    /**
     * These are the City objects handed to setAddress; the OK button refuses to confirm while
     * either one is null.
     */
    private City selectProvice;
    private City selectCity;
    /**
     * Index of the chosen province in cities, kept so that the city listener can look up the City
     * object by position.
     */
    private int selectProviceId = 0;
    /**
     * The context must be a BaseActivity, because showAtLocation casts it in order to dim the
     * window.
     */
    public ProviceSelectView(Context context, ProviceViewImpl proviceView,String type) {
        this.context = context;
        this.proviceView = proviceView;
        this.type = type;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.addr_picker, null);
        initProviceSelectView();
    }

    /**
     * Dims the host window to 0.3 alpha while the popup is up. The dismiss listener set here
     * restores alpha 1, so closing by OK, by Cancel or by an outside touch all undim the window.
     */
    public void showAtLocation(View rootview) {
        addrPopWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        BaseActivity activity = (BaseActivity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        addrPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                BaseActivity activity = (BaseActivity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void initProviceSelectView() {
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);
        qmuiEmptyView= contentView.findViewById(R.id.loading);
        calWidthAndHeight(context);
        // The popup spans the full screen width and 40% of the screen height, as computed by
        // calWidthAndHeight just above; the background drawable is set so that the outside-touch
        // setting takes effect.
        addrPopWindow = new PopupWindow(contentView, mWidth, mHeight, false);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());
        addrPopWindow.setAnimationStyle(R.style.ListphotoSelect);
        addrPopWindow.setOutsideTouchable(true);
        addrPopWindow.setFocusable(true);
        addrPopWindow.setTouchable(true);
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Reselecting the province already shown does nothing, so the city wheel keeps its
                // position.
                if (mCurrentProvice.equals(mProvinceDatas.get(id))) {
                    return;
                }
                selectProviceId = id;
                selectProvice = cities.get(id);
                mCurrentProvice = mProvinceDatas.get(id);
                ArrayList<String> cityNames = mCitisDatasMap.get(mCurrentProvice);
                // Switching province reloads the city wheel with that province's names, then
                // resets both the wheel and selectCity to the first city; this relies on every
                // province having at least one city.
                mCityPicker.resetData(cityNames);
                mCityPicker.setDefault(0);
                selectCity = cities.get(id).getCityList().get(0);
                mCurrentCity = cityNames.get(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Names come from the current province's list in the map, while the City object
                // comes from cities at selectProviceId, so both must list the cities in the same
                // order.
                if (mCurrentCity.equals(mCitisDatasMap.get(mCurrentProvice).get(id))) {
                    return;
                }
                selectCity = cities.get(selectProviceId).getCityList().get(id);
                mCurrentCity = mCitisDatasMap.get(mCurrentProvice).get(id);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();
            }
        });
        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initUI sets both selections once the list loads; until then, or after a failed
                // load, a toast asks the user to choose first.
                if (selectProvice == null || selectCity == null) {
                    PromptToast.makeText(context, "请先选择省市", false).show();
                    return;
                }
                proviceView.setAddress(selectProvice, selectCity);
                addrPopWindow.dismiss();
            }
        });
        // The request starts here, during construction, not when the popup is shown.
        getCityList();
    }
    public void getCityList(){
        // The loading view covers the wheels until the request ends. On failure it is not hidden
        // and shows an error text instead.
        qmuiEmptyView.show(true);
        CityLoader cityLoader = new CityLoader();
        Observable<List<City>> cityList=null;
        // Only the exact string "Hide" selects the all endpoint; any other type, null included,
        // uses allNoHide.
        if("Hide".equals(type)){
            cityList=cityLoader.getCityList();
        }else{
            cityList= cityLoader.getCityListNoHide();
        }
        cityList.subscribe(new Consumer<List<City>>() {
            @Override
            public void accept(List<City> cities) throws Exception {
                qmuiEmptyView.hide();
                initUI(cities);
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                qmuiEmptyView.show("地址获取失败",null);
            }
        });
    }

    /**
     * Stores the list and fills both wheels, defaulting to the first province and its first city;
     * it returns true in every case that does not throw.
     */
    protected boolean initUI(List<City> provinceList) {
        cities=provinceList;
        //默认选中第一个省
        if (null != provinceList && !provinceList.isEmpty()) {
            selectProvice = provinceList.get(0);
            mCurrentProvice = provinceList.get(0).getName();
            //解析第一个省中市信息
            List<City> cityList = provinceList.get(0).getCityList();
            if (null != cityList && !cityList.isEmpty()) {
                selectCity = cityList.get(0);
                mCurrentCity = cityList.get(0).getName();
            }
        }
        //省对应市的map对象
        mProvinceDatas = new ArrayList<String>();
        // The map is keyed by province name, so two provinces with the same name share one entry,
        // and the later one's cities win.
        for (int i = 0; i < provinceList.size(); i++) {
            mProvinceDatas.add(provinceList.get(i).getName());
            List<City> citys = provinceList.get(i).getCityList();
            ArrayList<String> cityNames = new ArrayList<String>();
            for (int j = 0; j < citys.size(); j++) {
                cityNames.add(citys.get(j).getName());
            }
            mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
        }
        mProvincePicker.setData(mProvinceDatas);
        mProvincePicker.setDefault(0);
        // These lines repeat the defaults from above using the name lists; they need at least one
        // province, and the first province's city list must not be empty.
        mCurrentProvice = mProvinceDatas.get(0);
        ArrayList<String> firstCityNames = mCitisDatasMap.get(mCurrentProvice);
        mCityPicker.setData(firstCityNames);
        mCityPicker.setDefault(0);
        mCurrentCity = firstCityNames.get(0);
        return true;
    }

    //计算屏幕宽高
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        // For example, a 1080x1920 screen gives a popup of 1080x768.
        mHeight = (int) (outMetrics.heightPixels * 0.4);
    }
}
