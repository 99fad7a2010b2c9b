/*
 * Drives the basic-information step of a merchant application. It restores a draft, fills in the
 * legal person's identity, and lets the user choose a merchant type, dates, region, MCC and
 * e-agreement before it validates and submits. When the fragment is reported visible, a fresh
 * presenter is created and asked for the draft and the quick MCC list. The draft callbacks load
 * basicInfo from the server step data or from the locally saved copy, then ask for the legal-name
 * data and, when no server step data is used, for the city list used to fill the region from the
 * device location. Every click handler and callback writes into the shared basicInfo model, and
 * the names slots are joined into the merchant name for CD merchants. On next, the rules are
 * rebuilt from the current toggles and tested, the view values are copied into basicInfo, the
 * audit is requested and the object is saved locally; getMchJson serializes a cleared copy of
 * basicInfo.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.Scheme;
import com.github.yoojia.inputs.StaticScheme;
import com.github.yoojia.inputs.ValueScheme;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.addresschoose.ProviceSelectView;
import com.brisaria.kzb.mch.common.addresschoose.ProviceViewImpl;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.DatePicker;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.BasicInfo;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.presenter.BasicInfoPresenter;
import com.brisaria.kzb.mch.home.view.activity.AuthenticationActivity;
import com.brisaria.kzb.mch.home.view.activity.MCCActivity;
import com.brisaria.kzb.mch.home.view.activity.ProtocolActivity;
import com.brisaria.kzb.mch.home.view.adapter.MCCRevAdapter;
import com.brisaria.kzb.mch.home.view.fragment.i.IBasicInfo;
import com.brisaria.kzb.mch.home.view.listener.OnSkuItemCliclLitener;
import com.brisaria.kzb.mch.home.view.widget.AelfAdaptionLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 基本信息页面
 */
public class BasicInfoFragment extends BaseFragment implements IBasicInfo {
    /**
     * Created anew by initPresenter each time the fragment is reported visible, and null until
     * then; basicinfoNextBtn calls it directly.
     */
    private BasicInfoPresenter presenter;
    private Unbinder unbinder;
    /**
     * Set only by getBasicInfoSuccess; getToken returns null while it is unset.
     */
    private UnfinishedInfo unfinishedInfo;//未完成信息
    /**
     * The model that every picker, toggle and callback writes into. getBasicInfoSuccess and
     * getBasicInfoFail replace the whole object, so anything written before the draft arrives is
     * dropped.
     */
    private BasicInfo basicInfo=new BasicInfo();
    /**
     * Each picker field is replaced by a new instance on every click and only holds the last one
     * shown.
     */
    private DatePicker startDateView;
    private DatePicker startCardDateView;
    private DatePicker endDateView;
    private DatePicker endCardDateView;
    private DatePicker protocolDateView;
    /**
     * Last licence start and end picked; selectEnd is also restored from the draft and is what
     * turning licence long-term off writes back.
     */
    private String selectStart;
    private String selectEnd;
    /**
     * Last ID card dates. cardStart only comes from the start picker and is the lower bound of the
     * end picker. cardEnd comes from the end picker or a dated auth result, caps the start picker,
     * and is restored when long-term is turned off.
     */
    private String cardStart;
    private String cardEnd;
    private MCCRevAdapter adapter;
    /**
     * model and no come from the fragment arguments; getBasicInfoSuccess then replaces no with the
     * number in the draft.
     */
    private String model;
    private String no;
    private List<City> cities;
    /**
     * Written only by the agreement date picker; next takes the agreement start from the date
     * field's text instead.
     */
    private String protocolStart;
    private String from;//判断入口
    private AndroidNextInputs inputs;
    /**
     * Slots: 0 the region name, 1 a random road from the road array, 2 the legal name, 3 the MCC
     * class extra name. setName joins the non-empty ones in this order.
     */
    private String[] names=new String[4];//用来组装商户名称

    @BindView(R.id.basicinfo_name)
    TextView basicinfoName;
    @BindView(R.id.basicinfo_card_id)
    TextView basicinfoCardId;
    @BindView(R.id.basicinfo_card_statr_date_tv)
    TextView basicinfoCardStatrDateTv;
    @BindView(R.id.basicinfo_card_end_date_tv)
    TextView basicinfoCardEndDateTv;
    /**
     * The selected state of this row is the ID card long-term flag; inputsCheck and the toggle
     * handler read it.
     */
    @BindView(R.id.basicinfo_card_long)
    LinearLayout basicinfoCardLong;
    /**
     * The selected states of the CD and AB rows hold the merchant type; initView, both type
     * handlers and the draft restore each set one and clear the other.
     */
    @BindView(R.id.basicinfo_mch_type_cd)
    LinearLayout basicinfoMchTypeCd;
    @BindView(R.id.basicinfo_mch_type_ab)
    LinearLayout basicinfoMchTypeAb;
    @BindView(R.id.basicinfo_mch_license)
    EditText basicinfoMchLicense;
    @BindView(R.id.basicinfo_license_start_date_tv)
    TextView basicinfoLicenseStartDateTv;
    @BindView(R.id.basicinfo_license_end_date_tv)
    TextView basicinfoLicenseEndDateTv;
    @BindView(R.id.basicinfo_license_long)
    LinearLayout basicinfoLicenseLong;
    @BindView(R.id.basicinfo_mchname)
    EditText basicinfoMchname;
    @BindView(R.id.basicinfo_short_mchname)
    EditText basicinfoShortMchname;
    @BindView(R.id.basicinfo_mcc)
    LinearLayout basicinfoMcc;
    @BindView(R.id.basicinfo_protocol_date_tv)
    TextView basicinfoProtocolDateTv;
    @BindView(R.id.basicinfo_mch_address)
    LinearLayout basicinfoMchAddress;
    @BindView(R.id.basicinfo_mch_address_et)
    EditText basicinfoMchAddressEt;
    @BindView(R.id.basicinfo_mch_ab_ll)
    LinearLayout basicinfoMchAbLl;
    @BindView(R.id.basicinfo_protocol)
    LinearLayout basicinfoProtocol;
    /**
     * Hidden for CD, whose merchant name is assembled by setName rather than typed; the field
     * inside is still filled and validated.
     */
    @BindView(R.id.basicinfo_mchname_ll)
    LinearLayout basicinfoMchnameLl;
    @BindView(R.id.basicinfo_mcc_tv)
    TextView basicinfoMccTv;
    @BindView(R.id.basicinfo_protocol_tv)
    TextView basicinfoProtocolTv;
    @BindView(R.id.basicinfo_mch_address_tv)
    TextView basicinfoMchAddressTv;
    @BindView(R.id.basicinfo_phone)
    TextView basicinfoPhone;
    /**
     * Quick MCC list, filled by getReMccSuccess and hidden when the form is entered from a failed
     * query.
     */
    @BindView(R.id.basicinfo_mcc_rev)
    RecyclerView basicinfoMccRev;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which locks the fields for the query-failed entry.
        from=getArguments().getString("from");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not taken from the container.
        View view=inflater.inflate(R.layout.fragment_basicinfo,null,false);
        // Binding must come before initView, which uses the bound views; the Unbinder is released
        // in onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        initView();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            initPresenter();
            // model, no and from come from the fragment arguments; from is read in onCreate too,
            // as initView may run before this.
            model=getArguments().getString("model");
            no=getArguments().getString("no");
            from=getArguments().getString("from");
            // The draft reply drives the rest of the load: both of its callbacks ask for the
            // legal-name data, and only the no-step-data paths ask for the city list.
            presenter.getBasicInfo();
            // Independent of the draft; its reply builds the quick MCC list.
            presenter.getReMcc();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 is the agreement screen started by basicinfoProtocol and 2001 is the MCC list
        // started by basicinfoMcc; only the presence of data is checked, not resultCode.
        if (requestCode==1002){
            if (data!=null){
                // A non-empty value here is what the CD check in basicinfoNextBtn requires before
                // it submits.
                String customerAgreements=data.getStringExtra("customerAgreements");
                basicInfo.setAgreementPhoto(customerAgreements);
                basicinfoProtocolTv.setText("查看已签署电子协议");
                basicinfoProtocolTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                PromptToast.makeText(getContext(),"用户取消",false).show();
            }
        }else if (requestCode==2001){
            if (data!=null){
                // The chosen MCC comes back as a Serializable extra and is shown as name(code):
                // name N and code C give "N(C)".
                MCC mcc=(MCC)data.getSerializableExtra("mcc");
                basicinfoMccTv.setText(mcc.getMccName()+"("+mcc.getMccCode()+")");
                basicInfo.setMccCode(mcc.getMccCode());
                basicInfo.setMccName(mcc.getMccName());
                // adapter is created only in getReMccSuccess; if that request failed there is no
                // quick list to clear.
                if (adapter!=null){
                    adapter.setLastPosition(-1);
                    adapter.notifyDataSetChanged();
                }
                // The class extra name fills slot 3; only CD merchants get their name rebuilt,
                // since AB merchants type it.
                names[3]=mcc.getClsExtName();
                if (basicinfoMchTypeCd.isSelected()){
                    setName(names);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 初始化view
     */
    private void initView() {
        //默认选择CD类型
        basicinfoMchTypeCd.setSelected(true);
        // Starts in the CD layout, with the agreement row shown and the licence and typed-name
        // rows hidden; a restored draft may switch this.
        basicinfoProtocol.setVisibility(View.VISIBLE);
        //默认隐藏AB类
        basicinfoMchTypeAb.setSelected(false);
        basicinfoMchAbLl.setVisibility(View.GONE);
        basicinfoMchnameLl.setVisibility(View.GONE);
        // Defaults the agreement start to today in yyyy-MM-dd. getBasicInfoSuccess later sets this
        // field from the draft and empties it when the draft has no agreement start.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = format.format(new Date());
        basicinfoProtocolDateTv.setText(nowDate);

        //从查询失败进入不可编辑，除查询失败以外都可以编辑
        if ("fail".equals(from)){
            // A disabled row no longer delivers clicks, so the MCC and region pickers can't be
            // opened from the failed-query entry.
            basicinfoMcc.setEnabled(false);
            basicinfoMchAddress.setEnabled(false);
            basicinfoMccRev.setVisibility(View.GONE);
        }else {
            basicinfoMcc.setEnabled(true);
            basicinfoMchAddress.setEnabled(true);
            basicinfoMccRev.setVisibility(View.VISIBLE);
        }

        String[] pointLocation=getResources().getStringArray(R.array.road);//在数值中随机取个地址
        Random rand=new Random();
        // nextInt(length-1) gives 0 to length-2, and the +1 shifts that to 1 to length-1, so entry
        // 0 is never chosen. With five entries, nextInt(4) gives 0–3 and the chosen entry is 1–4.
        // The array needs at least two entries, since nextInt rejects a bound of zero.
        int indexLocation=rand.nextInt(pointLocation.length-1);
        names[1]=pointLocation[indexLocation+1];
    }

    private void initPresenter() {
        // Each call binds a new presenter to this view and drops the reference to the previous
        // one.
        presenter=new BasicInfoPresenter(this);
    }

    private void inputsCheck() {
        // Rebuilt on every next press so the rules follow the current long-term and type toggles.
        inputs=new AndroidNextInputs();
        if (!basicinfoCardLong.isSelected()){//证件没有勾选长期
            // The ID end date must be after now. This is skipped when long-term is on, since the
            // field then shows 长期 and the model holds the marker.
            inputs.add(basicinfoCardEndDateTv,ValueScheme.dateAfter(new Date()).msg("身份证已过期"));
        }
        // Both names need at least five characters. The default short name is 个体户 (three
        // characters) plus the legal name, so a two-character legal name gives 3+2=5 and passes.
        inputs.add(basicinfoMchname,StaticScheme.Required().msg("请输入商户名称"),ValueScheme.minLength(5).msg("请输入正确的商户名称"));
        inputs.add(basicinfoShortMchname,StaticScheme.Required().msg("请输入商户简称"),ValueScheme.minLength(5).msg("请输入正确的商户简称"));
        inputs.add(basicinfoMccTv,StaticScheme.Required().msg("请选择MCC码"));
        inputs.add(basicinfoMchAddressTv,StaticScheme.Required().msg("请选择所属省市"));
        inputs.add(basicinfoProtocolDateTv,StaticScheme.Required().msg("请选择协议开始日期"));
        inputs.add(basicinfoMchAddressEt,StaticScheme.Required().msg("请输入经营地址"));
        inputs.add(basicinfoPhone,StaticScheme.Required().msg("请输入手机号"));
        // The licence number and both licence dates are required only for AB merchants.
        if (basicinfoMchTypeAb.isSelected()){//类型选择AB类
            inputs.add(basicinfoMchLicense,StaticScheme.Required().msg("请输入营业执照号"));
            inputs.add(basicinfoLicenseStartDateTv,StaticScheme.Required().msg("请选择营业执照有效期"));
            inputs.add(basicinfoLicenseEndDateTv,StaticScheme.Required().msg("请选择营业执照有效期"));
        }
        // Each failed rule's message is shown as a toast.
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String s) {
                PromptToast.makeText(getContext(),s,false).show();
            }
        });
    }



    /**
     * 身份证有效期-开始
     */
    @OnClick(R.id.basicinfo_card_statr_date_tv)
    public void basicinfoCardStatrDate() {
        hideInput();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());//获取当前时间
        // 限定startDateView可选的最大值
        String maxDateView;
        // The start may not pass a chosen ID end date; with none, the fixed far bound applies. If
        // an end D was picked, the start picker's maximum is D.
        if (cardEnd!=null&&!"".equals(cardEnd)){//有选择过结束日期,而且不为空
            maxDateView=cardEnd;
        }else {
            maxDateView="2100-12-31";//否者复默认
        }
        // The handler keeps the picked date in three places: cardStart (lower bound for the end
        // picker), the field text, and the model.
        startCardDateView = new DatePicker(getContext(), new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                cardStart =time;
                basicinfoCardStatrDateTv.setText(cardStart);
                basicInfo.setLegalCertificateBegin(cardStart);
            }
        },"1900-01-01", maxDateView);
        startCardDateView.showSpecificTime(false);
        startCardDateView.setIsLoop(false);
        startCardDateView.setTitle("请选择开始时间");
        // Opens at today whatever the bounds.
        startCardDateView.show(now);
    }

    /**
     * 身份证有效期-结束
     */
    @OnClick(R.id.basicinfo_card_end_date_tv)
    public void basicinfoCardEndDate() {
        hideInput();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date()); // 当前日期
        // The end may not precede the picked start, and with no start picked today is the minimum.
        // A start shown by getAuthNameSuccess doesn't set cardStart, so it doesn't count here.
        String minDateView=now;
        if (cardStart !=null&&!"".equals(cardStart)){//有选择过开始日期
            minDateView= cardStart;
        }
        // The handler writes cardEnd, which also caps the start picker and is restored by the
        // long-term toggle.
        endCardDateView = new DatePicker(getContext(), new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                cardEnd =time;
                basicinfoCardEndDateTv.setText(cardEnd);
                basicInfo.setLegalCertificateEnd(cardEnd);
            }
        }, minDateView, "2100-12-31");
        endCardDateView.showSpecificTime(false);
        endCardDateView.setIsLoop(false);
        endCardDateView.setTitle("请选择结束时间");
        endCardDateView.show(now);
    }

    /**
     * 身份证是否长期有效
     */
    @OnClick(R.id.basicinfo_card_long)
    public void onBasicinfoCardLongClicked() {
         if (basicinfoCardLong.isSelected()){//已选中(长期)状态
             basicinfoCardLong.setSelected(false);
             // Turning long-term off writes back cardEnd; if no end was ever picked or restored,
             // that is null and leaves the field and the model end empty.
             basicinfoCardEndDateTv.setText(cardEnd);
             basicInfo.setLegalCertificateEnd(cardEnd);
         }else {
             basicinfoCardLong.setSelected(true);
             basicinfoCardEndDateTv.setText("长期");
             // "00000000" is the long-term marker written to the model. The field shows "长期" but
             // keeps cardEnd, so turning long-term off can bring the last picked end date back.
             basicInfo.setLegalCertificateEnd("00000000");//等于0变成长期
         }
    }

    /**
     * mcc选择
     */
    @OnClick(R.id.basicinfo_mcc)
    public void basicinfoMcc(View view) {
        // The MCC may only be picked after a region, because choosing a region clears the MCC.
        String mchAddressStr=basicinfoMchAddressTv.getText().toString().trim();
        if (RxDataTool.isNullString(mchAddressStr)){//选择所属地区(空)
            PromptToast.makeText(getContext(),"请先填选择所属地区",false).show();
        }else {
            Intent intent=new Intent(getContext(),MCCActivity.class);
            // The pick returns in onActivityResult under code 2001.
            startActivityForResult(intent,2001);
        }
    }


    /**
     * 经营地址
     */
    @OnClick(R.id.basicinfo_mch_address)
    public void basicinfoMchAddress(View view){
        hideInput();
        new ProviceSelectView(getContext(),new ProviceViewImpl(){
            @Override
            public void setAddress(City provice, City city) {
                // Shows province and city joined, and stores the code and name of each in the
                // model.
                basicinfoMchAddressTv.setText(provice.getName()+city.getName());
                basicInfo.setMchProvinceCode(provice.getCode());
                basicInfo.setMchProvinceName(provice.getName());
                basicInfo.setMchCityCode(city.getCode());
                basicInfo.setMchCityName(city.getName());
                String mccAddressName=null;
                // When province and city share a name, that name is used once for slot 0: province
                // P with city P gives "P" rather than "PP", and province P with city C gives "PC".
                if (provice.getName().equals(city.getName())){//地址相同直接跟市比较
                    mccAddressName=city.getName();
                }else {
                    mccAddressName=provice.getName()+city.getName();
                }
                names[0]=mccAddressName;
                // A new region clears the chosen MCC in both the field and the model, so the MCC
                // must be picked again.
                basicinfoMccTv.setText("");//清空mcc显示数据
                basicInfo.setMccCode(null);//清空mcc参数
                basicInfo.setMccName(null);//清空mcc显示数据
            }
        },"Hide").showAtLocation(view);
    }

    /**
     * 商户类型-AB类
     */
    @OnClick(R.id.basicinfo_mch_type_ab)
    public void basicinfoMchTypeAb(){
        // Acts only on a change of type, so tapping the type already selected keeps the MCC.
        if (!basicinfoMchTypeAb.isSelected()){
            basicinfoMchTypeAb.setSelected(true);
            basicinfoMchAbLl.setVisibility(View.VISIBLE);//显示营业执照layout
            basicinfoMchTypeCd.setSelected(false);
            basicinfoProtocol.setVisibility(View.GONE);
            basicinfoMchnameLl.setVisibility(View.VISIBLE);//显示输入商户名称
            // Switching type clears the MCC, as a region change does.
            basicinfoMccTv.setText("");//清空mcc显示数据
            basicInfo.setMccCode(null);//清空mcc参数
            basicInfo.setMccName(null);//清空mcc显示数据
        }
    }

    /**
     * 商户类型-CD类
     */
    @OnClick(R.id.basicinfo_mch_type_cd)
    public void basicinfoMchTypeCd(){
        if (!basicinfoMchTypeCd.isSelected()){
            // Licence values stay in the model after a switch to CD; toJson drops them for CD.
            basicinfoMchTypeAb.setSelected(false);
            basicinfoMchAbLl.setVisibility(View.GONE);//隐藏营业执照layout
            basicinfoMchTypeCd.setSelected(true);
            basicinfoProtocol.setVisibility(View.VISIBLE);//显示电子协议layout
            basicinfoMchnameLl.setVisibility(View.GONE);//隐藏输入商户名称
            basicinfoMccTv.setText("");//清空mcc显示数据
            basicInfo.setMccCode(null);//清空mcc参数
            basicInfo.setMccName(null);//清空mcc显示数据
        }
    }

    /**
     * 营业执照有效期-开始
     */
    @OnClick(R.id.basicinfo_license_start_date_tv)
    public void basicinfoLicenseStartDate() {
        hideInput();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = format.format(new Date());
        // Unlike the ID card pickers, the licence pickers take their bounds from the other field's
        // text, so restored dates count too. When the end shows 长期 or nothing, the far bound is
        // used.
        String maxDate=basicinfoLicenseEndDateTv.getText().toString().trim();
        if (maxDate==null||"".equals(maxDate)||"长期".equals(maxDate)){
            maxDate="2999-12-31";
        }
        startDateView = new DatePicker(getContext(), new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                selectStart=time;
                basicinfoLicenseStartDateTv.setText(selectStart);
                basicInfo.setLicenseBegin(selectStart);
            }
        },"1900-01-01", maxDate);
        startDateView.showSpecificTime(false);
        startDateView.setIsLoop(false);
        startDateView.setTitle("请选择开始时间");
        startDateView.show(nowDate);
    }

    /**
     * 营业执照有效期-结束
     */
    @OnClick(R.id.basicinfo_license_end_date_tv)
    public void basicinfoLicenseEndDate() {
        hideInput();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = format.format(new Date());
        // With no start shown, the minimum falls back to the fixed early bound.
        String minDate=basicinfoLicenseStartDateTv.getText().toString().trim();
        if (minDate==null||"".equals(minDate)){
            minDate="1900-01-01";
        }
        endDateView = new DatePicker(getContext(), new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                selectEnd=time;
                basicinfoLicenseEndDateTv.setText(selectEnd);
                basicInfo.setLicenseEnd(selectEnd);
            }
        }, minDate, "2999-12-31");
        endDateView.showSpecificTime(false);
        endDateView.setIsLoop(false);
        endDateView.setTitle("请选择结束时间");
        endDateView.show(nowDate);
    }

    /**
     * 营业执照是否长期有效
     */
    @OnClick(R.id.basicinfo_license_long)
    public void basicinfoLicenseLong() {
        if (basicinfoLicenseLong.isSelected()){//已选中(长期)状态
            basicinfoLicenseLong.setSelected(false);
            basicinfoLicenseEndDateTv.setText(selectEnd);
            basicInfo.setLicenseEnd(selectEnd);
        }else {
            basicinfoLicenseLong.setSelected(true);
            basicinfoLicenseEndDateTv.setText("长期");
            // Same long-term marker as for the ID card. selectEnd is kept so that turning this off
            // restores the last picked (or restored) licence end date. If there was none, that
            // restored value is null.
            basicInfo.setLicenseEnd("00000000");//等于0变成长期
        }
    }

    /**
     * 协议开始日期
     */
    @OnClick(R.id.basicinfo_protocol_date_tv)
    public void basicinfoProtocolDate(){
        hideInput();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = format.format(new Date());
        // Any date in the fixed wide range is accepted; the chosen value also sets the field that
        // next reads.
        protocolDateView = new DatePicker(getContext(), new DatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                protocolStart=time;
                basicinfoProtocolDateTv.setText(protocolStart);
                basicInfo.setAgreementBegin(protocolStart);
            }
        }, "1900-01-01", "2999-12-31");
        protocolDateView.showSpecificTime(false);
        protocolDateView.setIsLoop(false);
        protocolDateView.setTitle("请选择开始时间");
        protocolDateView.show(nowDate);
    }

    /**
     * 电子协议
     */
    @OnClick(R.id.basicinfo_protocol)
    public void basicinfoProtocol(){
        hideInput();
        // The agreement screen gets the merchant name and business address as extras, so both must
        // be filled first. For CD the name comes from setName while its row is hidden.
        String merchantName=basicinfoMchname.getText().toString().trim();
        String merchantAddress=basicinfoMchAddressEt.getText().toString().trim();
        if (merchantName==null||"".equals(merchantName)){
            PromptToast.makeText(getContext(),"请先填写商户名称",false).show();
        }else if (merchantAddress==null||"".equals(merchantAddress)){
            PromptToast.makeText(getContext(),"请先填写经营地址",false).show();
        }else {
            Intent intent=new Intent(getContext(), ProtocolActivity.class);
            //商户名称,经营地址
            intent.putExtra("mchName",basicinfoMchname.getText().toString().trim());
            intent.putExtra("mchAddress",basicinfoMchAddressEt.getText().toString().trim());
            // The result returns in onActivityResult under code 1002.
            startActivityForResult(intent,1002);
        }
    }

    /**
     * 下一步
     */
    @OnClick(R.id.basicinfo_next_btn)
    public void basicinfoNextBtn() {
        hideInput();
        // The rules are rebuilt from the current toggles before the test.
        inputsCheck();
        if (inputs.test()){//验证表单
            // A CD merchant must also have signed the agreement, which is what sets the agreement
            // photo.
            if (basicinfoMchTypeCd.isSelected()){//CD类型判断电子协议是否签署
                if (basicInfo.getAgreementPhoto()==null||"".equals(basicInfo.getAgreementPhoto())){
                    PromptToast.makeText(getContext(),"请查看并签署电子协议",false).show();
                    return;
                }
            }
            // The category is taken from the selected type row.
            if (basicinfoMchTypeAb.isSelected()){
                basicInfo.setMchCategory("AB");
            }else {
                basicInfo.setMchCategory("CD");
            }
        // The agreement start comes from the field text: today by default, or the restored value.
        basicInfo.setAgreementBegin(basicinfoProtocolDateTv.getText().toString().trim());
        basicInfo.setLegalName(basicinfoName.getText().toString());
        basicInfo.setLegalCertificateNo(basicinfoCardId.getText().toString());
        basicInfo.setUserMobile(basicinfoPhone.getText().toString());
        basicInfo.setMchName(basicinfoMchname.getText().toString());
        basicInfo.setMchShortName(basicinfoShortMchname.getText().toString());
        // The licence number is copied only for AB merchants.
        if (basicinfoMchTypeAb.isSelected()){
            basicInfo.setLicenseNo(basicinfoMchLicense.getText().toString());
        }
        basicInfo.setBusinessAddress(basicinfoMchAddressEt.getText().toString());
        basicInfo.setUserMobile(basicinfoPhone.getText().toString());
            // The audit is requested before the local save; its outcome arrives in
            // auditBasicInfoSuccess or auditBasicInfoFail.
            presenter.auditBasicInfo();
            try {
                // The draft callbacks restore this saved object when the server has no step data.
                // A failed save is printed and doesn't stop the flow.
                ObjectUtils.saveObject(basicInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * The copy is made by serializing basicInfo with Gson and parsing it back.
     */
    @Override
    public String getMchJson() {
        // A copy is cleared, so the live basicInfo (and the copy saved locally) keeps its names.
        return toJson(new Gson().fromJson(new Gson().toJson(basicInfo), BasicInfo.class));
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getNo() {
        return no;
    }

    @Override
    public String getToken() {
        // Null until getBasicInfoSuccess has stored the draft.
        if (unfinishedInfo==null){
            return null;
        }
        return unfinishedInfo.getToken();
    }

    @Override
    public void getAuthNameSuccess(AuthName authName) {
        // Fills the read-only identity fields from the legal-name reply.
        basicinfoName.setText(authName.getLegalName());
        basicinfoCardId.setText(authName.getLegalCertificateNo());
        basicinfoCardStatrDateTv.setText(authName.getLegalCertificateBegin());
        basicInfo.setLegalCertificateBegin(authName.getLegalCertificateBegin());
        String legalCertificateEnd=authName.getLegalCertificateEnd();
        // Both the far-future date and the 00000000 marker count as long-term, and either way the
        // model gets the marker.
        if ("2099-12-31".equals(legalCertificateEnd)||"00000000".equals(legalCertificateEnd)){//2099-12-31就是勾选长期
            basicinfoCardLong.setSelected(true);
            basicinfoCardEndDateTv.setText("长期");
            basicInfo.setLegalCertificateEnd("00000000");//等于0变成长期
        }else {
            basicinfoCardLong.setSelected(false);
            basicinfoCardEndDateTv.setText(legalCertificateEnd);
            basicInfo.setLegalCertificateEnd(legalCertificateEnd);
            // cardEnd is set only for a dated end, so after a long-term result, turning long-term
            // off leaves the end empty.
            cardEnd=legalCertificateEnd;
        }
        // The phone comes from the locally saved BaseInfo object, not from this reply.
        BaseInfo objectBase= ObjectUtils.getObject(new BaseInfo());
        basicinfoPhone.setText(objectBase.getMobile());
        names[2]=authName.getLegalName();
        // Slot 2 and the default short name both come from the legal name: legal name L gives the
        // short name 个体户L. If this reply arrives after the draft fields are set, its phone and
        // short name replace the draft's.
        String shortName="个体户"+authName.getLegalName();//组装商户简称
        basicinfoShortMchname.setText(shortName);
    }

    @Override
    public void auditBasicInfoSuccess() {
        // The cast requires the host activity to be an AuthenticationActivity.
        AuthenticationActivity activity=(AuthenticationActivity)getActivity();
        activity.next();//跳转到下一个tab
    }

    @Override
    public void auditBasicInfoFail() {

    }


    @Override
    public void getBasicInfoSuccess(UnfinishedInfo unfinishedInfo) {
        // The legal-name request is sent before the draft is applied.
        presenter.getAuthName();
        this.unfinishedInfo=unfinishedInfo;
        // The draft's number replaces the one from the arguments and is what getNo returns.
        no=unfinishedInfo.getNo();
        String stepData=unfinishedInfo.getStepData();
        if (stepData==null||"".equals(stepData)){
            // With no server draft, the object saved locally by the last "next" press is restored.
            // Nothing saved yet (a first application) gives null: start from an empty form.
            BasicInfo saved= ObjectUtils.getObject(new BasicInfo());
            basicInfo= saved==null?new BasicInfo():saved;
            // Only this branch asks for the city list, so filling from the location never
            // overrides a region that came with server step data.
            presenter.getCityList();//获取省市列表
        }else {
            Gson gson=new GsonBuilder().create();
            // The server step data is parsed as a whole BasicInfo, replacing the current object.
            basicInfo=gson.fromJson(unfinishedInfo.getStepData(),new TypeToken<BasicInfo>(){}.getType());
        }
        basicinfoMchname.setText(basicInfo.getMchName());
        basicinfoShortMchname.setText(basicInfo.getMchShortName());
        // Names missing from the model (no MCC or region yet) leave the fields empty, so the
        // required-field checks still ask for them.
        if (basicInfo.getMccName()!=null){
            basicinfoMccTv.setText(basicInfo.getMccName()+"("+basicInfo.getMccCode()+")");
        }
        if (basicInfo.getMchProvinceName()!=null&&basicInfo.getMchCityName()!=null){
            basicinfoMchAddressTv.setText(basicInfo.getMchProvinceName()+basicInfo.getMchCityName());
            names[0]=basicInfo.getMchProvinceName()+basicInfo.getMchCityName();
        }
        if (basicInfo.getAgreementPhoto()!=null&&!"".equals(basicInfo.getAgreementPhoto())){
            basicinfoProtocolTv.setText("查看已签署电子协议");
            basicinfoProtocolTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Any category other than CD, including a missing one, shows the AB layout and overrides
        // initView's CD default.
        if ("CD".equals(basicInfo.getMchCategory())){//CD类
            basicinfoMchTypeAb.setSelected(false);
            basicinfoMchAbLl.setVisibility(View.GONE);//隐藏营业执照layout
            basicinfoMchTypeCd.setSelected(true);
            basicinfoProtocol.setVisibility(View.VISIBLE);//显示电子协议layout
            // The CD branch empties the licence views and clears the licence long-term flag.
            basicinfoMchLicense.setText(null);
            basicinfoLicenseStartDateTv.setText(null);
            basicinfoLicenseEndDateTv.setText(null);
            basicinfoLicenseLong.setSelected(false);
            basicinfoMchnameLl.setVisibility(View.GONE);//隐藏输入商户名称
        }else {//AB类
            basicinfoMchTypeAb.setSelected(true);
            basicinfoMchAbLl.setVisibility(View.VISIBLE);//显示营业执照layout
            basicinfoMchTypeCd.setSelected(false);
            basicinfoProtocol.setVisibility(View.GONE);
            basicinfoMchnameLl.setVisibility(View.VISIBLE);//显示输入商户名称
            basicinfoMchLicense.setText(basicInfo.getLicenseNo());
            basicinfoLicenseStartDateTv.setText(basicInfo.getLicenseBegin());
            String licenseEnd=basicInfo.getLicenseEnd();
            // A long-term licence shows 长期 and keeps the stored end value as it is, unlike the ID
            // card path, which rewrites it to the marker.
            if ("2099-12-31".equals(licenseEnd)|| "00000000".equals(licenseEnd)){
                basicinfoLicenseLong.setSelected(true);
                basicinfoLicenseEndDateTv.setText("长期");
            }else {//不长期
                basicinfoLicenseLong.setSelected(false);
                basicinfoLicenseEndDateTv.setText(basicInfo.getLicenseEnd());
                // Setting selectEnd lets the long-term toggle bring this date back later.
                selectEnd=licenseEnd;
            }
        }
        // These three are set whatever the category, and null values empty the fields.
        basicinfoProtocolDateTv.setText(basicInfo.getAgreementBegin());
        basicinfoMchAddressEt.setText(basicInfo.getBusinessAddress());
        basicinfoPhone.setText(basicInfo.getUserMobile());
    }

    @Override
    public void getBasicInfoFail() {
        // Same local fallback as the no-step-data case: with nothing saved, the form starts empty,
        // and then both follow-up requests are sent.
        BasicInfo saved= ObjectUtils.getObject(new BasicInfo());
        basicInfo= saved==null?new BasicInfo():saved;
        presenter.getAuthName();
        presenter.getCityList();
    }

    @Override
    public void getAuthNameFail() {

    }

    @Override
    public void getCityFail() {

    }

    @Override
    public void getCitySuccess(List<City> cities) {
        TencentLocationRequest request=null;
        TencentLocationManager mLocationManager=TencentLocationManager.getInstance(getContext());
        // The listener is bound to the main looper, so its view updates run on the UI thread.
        mLocationManager.requestSingleFreshLocation(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // The located province and city are matched by exact name against the list: first
                // the province, then a city within it.
                String province=tencentLocation.getProvince();
                String city=tencentLocation.getCity();
                for (City provice:cities){
                    if (provice.getName().equals(province)){
                        List<City> cityList=provice.getCityList();//获取市级
                        for (City citys:cityList){
                            if (citys.getName().equals(city)){
                                //到了这里说明省市字数匹配成功
                                basicinfoMchAddressTv.setText(provice.getName()+citys.getName());
                                basicInfo.setMchProvinceCode(provice.getCode());
                                basicInfo.setMchProvinceName(provice.getName());
                                basicInfo.setMchCityCode(citys.getCode());
                                basicInfo.setMchCityName(citys.getName());
                                String mccAddressName=null;
                                if (provice.getName().equals(citys.getName())){//地址相同直接跟市比较
                                    mccAddressName=citys.getName();
                                }else {
                                    mccAddressName=provice.getName()+citys.getName();
                                }
                                names[0]=mccAddressName;
                                basicinfoMccTv.setText("");//清空mcc显示数据
                                basicInfo.setMccCode(null);//清空mcc参数
                                basicInfo.setMccName(null);//清空mcc显示数据
                                // break leaves only the city loop; the province loop goes on
                                // through the rest of the list.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }

    @Override
    public void getReMccSuccess(final List<MCC> mccs) {
        // The list uses a custom layout manager with auto measuring turned on.
        AelfAdaptionLayoutManager manager=new AelfAdaptionLayoutManager();
        manager.setAutoMeasureEnabled(true);
        basicinfoMccRev.setLayoutManager(manager);
        adapter=new MCCRevAdapter(getContext(),mccs);
        adapter.setSkuItemCliclLitener(new OnSkuItemCliclLitener() {
            @Override
            public void skuItemOnClick(int position) {
                // Same rule as the MCC row: a region must be chosen first.
                String mchAddressStr=basicinfoMchAddressTv.getText().toString().trim();
                if (RxDataTool.isNullString(mchAddressStr)){//选择所属地区(空)
                    PromptToast.makeText(getContext(),"请先填选择所属地区",false).show();
                }else {
                    // The tapped position becomes the highlighted one.
                    adapter.setLastPosition(position);
                    adapter.notifyDataSetChanged();
                    MCC mcc=mccs.get(position);
                    basicinfoMccTv.setText(mcc.getMccName()+"("+mcc.getMccCode()+")");
                    basicInfo.setMccCode(mcc.getMccCode());
                    basicInfo.setMccName(mcc.getMccName());
                    // Picking a quick MCC also resets the short name to 个体户 plus the legal name in
                    // slot 2.
                    basicinfoShortMchname.setText("个体户"+names[2]);
                    names[3]=mcc.getClsExtName();
                    // With region R, road S, legal name L and class name E, setName writes "RSLE";
                    // an empty slot is skipped.
                    if (basicinfoMchTypeCd.isSelected()){
                        setName(names);
                    }
                }
            }
        });
        // -1 means no item is highlighted at first; onActivityResult goes back to it after a pick
        // from the full list.
        adapter.setLastPosition(-1);
        basicinfoMccRev.setAdapter(adapter);
    }

    @Override
    public void getReMccFail() {

    }

    /**
     * Clears the display-only names (MCC, province, city) on the object passed in, a copy of the
     * fragment's basicInfo, before serializing. For CD merchants the licence fields are also
     * cleared, so only AB merchants send licence data.
     */
    private String toJson(BasicInfo basicInfo) {
        basicInfo.setMccName(null);
        basicInfo.setMchProvinceName(null);
        basicInfo.setMchCityName(null);
        if ("CD".equals(basicInfo.getMchCategory())){
            basicInfo.setLicenseNo(null);
            basicInfo.setLicenseBegin(null);
            basicInfo.setLicenseEnd(null);
        }
        // fastjson leaves null fields out by default, so the cleared fields are absent from the
        // JSON.
        return JSON.toJSONString(basicInfo);
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput(){
        // Needs the fragment to be attached to an activity.
        InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v=getActivity().getWindow().peekDecorView();
        // Before the window has a decor view there is nothing to hide, so the call is skipped.
        if (null!=v){
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }

    /**
     * Joins the non-null, non-empty slots in index order with no separator and writes the result
     * to the merchant name field; when every slot is empty, the field is set empty.
     */
    private void setName(String[] names){
        String s="";
        for (String string:names){
            if (string!=null&&!"".equals(string)){
                s+=string;
            }
        }
        basicinfoMchname.setText(s);
    }

}
