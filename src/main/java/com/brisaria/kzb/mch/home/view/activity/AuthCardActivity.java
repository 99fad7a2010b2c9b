/*
 * Shows a list of cards. The presenter is created in onCreate and asked for the list on every
 * onStart. Its success callback stores the list and puts a fresh adapter on the ListView. The
 * add-card button routes to the add-card screen, and the header's left button closes this one.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.model.bean.Card;
import com.brisaria.kzb.mch.home.presenter.CardPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.ICard;
import com.brisaria.kzb.mch.home.view.adapter.AuthcardAdapter;

import java.util.List;

@Route(path = "/kzb/mch/authcard", extras = 10000)
public class AuthCardActivity extends BaseActivity implements ICard {

    @BindView(R.id.authcard_head)
    HeadView authcardHead;
    @BindView(R.id.authcard_lv)
    ListView authcardLv;
    private AuthcardAdapter adapter;
    private List<Card> cards;
    private CardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authcard);
        // Binding must come before initView, which uses authcardHead; until then the bound fields
        // are null.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // The presenter must exist before onStart, which the lifecycle runs after onCreate and
        // which calls it.
        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, including a return from the add-card screen, so the list is fetched
        // again whenever the activity becomes visible.
        presenter.getCardList();
    }

    private void initPresenter() {
        presenter = new CardPresenter(this);
    }

    private void initView() {
        authcardHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
    }

    private void initLv() {
        // A new adapter is built on each successful fetch and replaces the old one, so the list
        // shows only the latest result.
        adapter = new AuthcardAdapter(this);
        adapter.setCards(cards);
        authcardLv.setAdapter(adapter);
    }

    @OnClick(R.id.authcard_addcard)
    public void authcardAddcard() {
        ARouter.getInstance().build("/kzb/mch/addcard").navigation();
    }

    /**
     * 获取数据成功
     *
     * @param cards
     */
    @Override
    public void getCardListSuccess(List<Card> cards) {
        // Kept in a field because initLv reads the list from there.
        this.cards = cards;
        initLv();
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getCardListFail() {

    }
}
