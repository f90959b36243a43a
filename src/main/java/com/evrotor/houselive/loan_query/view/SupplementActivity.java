/*
 * Screen for the extra images a loan order still needs: marriage license, residence booklet and
 * house property. Opened with only an order number, it asks the server which kinds are needed,
 * shows one upload fragment per needed kind and, on commit, sends the collected images. Opened
 * with an earlier SupplymentsInfo, it shows those images with commit disabled. The three fragment
 * fields are the shared state: null means that kind is not on screen, and commit then treats it as
 * not required.
 */
package com.evrotor.houselive.loan_query.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.loan_query.model.SupplymentQueryInfo;
import com.evrotor.houselive.loan_query.model.SupplymentsInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SupplementActivity extends BaseActivity implements SupplementViewInterface {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.supplement_title_key)
    TextView titleText;
    @Bind(R.id.supplement)
    Button commitBtn;
    /**
     * Each of these stays null until initComponents adds it, and commit skips a null one.
     */
    SupplyMarrageFragment marrageFragment;
    SupplyFamilyFragment familyFragment;
    SupplyHouseFragment houseFragment;
    /**
     * In read-only mode this holds the info from the intent; commit replaces it with a fresh
     * object. orderNo below is set only in query mode.
     */
    private SupplymentsInfo supplymentsInfo;
    private String orderNo;
    @OnClick(R.id.supplement)
    void commit() {
        // Rebuilt on every tap, so nothing from an earlier attempt is carried over; the order number
        // read at open time tells the server which order the materials are for.
        supplymentsInfo = new SupplymentsInfo();
        supplymentsInfo.setOrderNo(orderNo);
        // The checks run marriage, then family, then house. The first shown fragment with no
        // images stops the commit with a toast, and nothing is sent. Example: only the house
        // fragment is shown and it has 0 images, so the toast appears; with 2 images the request
        // goes out with only house properties set.
        if(marrageFragment!=null) {
            if (marrageFragment.getImageItemList().size() > 0) {
                supplymentsInfo.setMarriageLicenses(marrageFragment.getImageItemList());
            } else {
                showToast(R.string.upload_image_notyeat);
                return;
            }
        }
        if(familyFragment!=null) {
            if (familyFragment.getImageItemList().size() > 0) {
                supplymentsInfo.setResidenceBookLets(familyFragment.getImageItemList());
            } else {
                showToast(R.string.upload_image_notyeat);
                return;
            }
        }
        if(houseFragment!=null) {
            if (houseFragment.getImageItemList().size() > 0) {
                supplymentsInfo.setHouseProperties(houseFragment.getImageItemList());
            } else {
                showToast(R.string.upload_image_notyeat);
                return;
            }
        }
        // The dialog is dismissed in both callbacks. On success BaseApp is asked to finish
        // LoanQueryActivity, and this screen finishes as well.
        showProgressDialog();
        BaseApp.getApp().getService().commitSupplyment(supplymentsInfo, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                dismissProgressDialog();
                showToast(R.string.commit_error);
            }
            @Override
            public void success(Void aVoid, Response response) {
                dismissProgressDialog();
                BaseApp.getApp().finishActivity(LoanQueryActivity.class);
                SupplementActivity.this.finish();
            }
        });
    }

    /**
     * Query mode: with no info, initComponents asks the server which materials are needed.
     */
    public static void launch(Activity from,String orderNo){
        launch(from,orderNo,null);
    }
    /**
     * A non-null info opens the read-only mode. The order number is always put in the intent, even
     * though the read-only mode never reads it; query mode sends it with the materials.
     */
    public static void launch(Activity from,String orderNo,SupplymentsInfo info){
        Intent intent=new Intent(from,SupplementActivity.class);
        intent.putExtra("orderNo",orderNo);
        if(info!=null){
            intent.putExtra("supplymentinfo",info);
        }
        from.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and setContentView. initComponents picks its mode from this
        // field, and null means query mode.
        supplymentsInfo = (SupplymentsInfo) getIntent().getSerializableExtra("supplymentinfo");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplyment);
    }

    @Override
    protected void initComponents() {
        if(supplymentsInfo==null) {
            orderNo = getIntent().getStringExtra("orderNo");
            // Fragments are added only after the server answers. On failure only a toast is shown,
            // and a null body adds nothing, so all three fragment fields stay null.
            BaseApp.getApp().getService().querNeedSupplymentInfo(orderNo, new RestCallBack<SupplymentQueryInfo>() {
                @Override
                protected void onFail(RetrofitError error) {
                    showToast("网络出错，请重新打开页面");
                }

                @Override
                public void success(SupplymentQueryInfo supplymentQueryInfo, Response response) {
                    if(supplymentQueryInfo!=null) {
                        titleText.setText("请补充以下" + supplymentQueryInfo.getSupplementCount() + "种材料");
                        if (supplymentQueryInfo.isHouseProperty()) {
                            houseFragment =  (SupplyHouseFragment)Fragment.instantiate(SupplementActivity.this, SupplyHouseFragment.class.getName());
                            // Tags 0, 1 and 2 mark the marriage, family and house fragments. Each
                            // goes into its own container, so replacing one leaves the others in
                            // place.
                            replaceFragment(houseFragment, "2", R.id.supply_container_house);
                        }
                        if (supplymentQueryInfo.isMarriageLicense()) {
                            marrageFragment =  (SupplyMarrageFragment)Fragment.instantiate(SupplementActivity.this, SupplyMarrageFragment.class.getName());
                            replaceFragment(marrageFragment, "0", R.id.supply_container_marrage);
                        }
                        if (supplymentQueryInfo.isResidenceBookLet()) {
                            familyFragment =  (SupplyFamilyFragment)Fragment.instantiate(SupplementActivity.this, SupplyFamilyFragment.class.getName());
                            replaceFragment(familyFragment, "1", R.id.supply_container_family);

                        }
                    }
                }
            });
        }else{
            // Read-only mode: commit is disabled and only kinds with a non-empty list get a
            // fragment. The list is handed over before the fragment is added, so isSupplements is
            // already true when the fragment's view is created.
            titleText.setText("已补充以下材料");
            commitBtn.setEnabled(false);
            if(supplymentsInfo.getHouseProperties()!=null&&supplymentsInfo.getHouseProperties().size()>0){
                houseFragment = (SupplyHouseFragment) createFragment(SupplyHouseFragment.class.getName(), null);
                houseFragment.setHouseList(supplymentsInfo.getHouseProperties());
                replaceFragment(houseFragment,"2", R.id.supply_container_house);
            }
            if(supplymentsInfo.getMarriageLicenses()!=null&&supplymentsInfo.getMarriageLicenses().size()>0){
                marrageFragment = (SupplyMarrageFragment) createFragment(SupplyMarrageFragment.class.getName(), null);
                marrageFragment.setMarrageList(supplymentsInfo.getMarriageLicenses());
                replaceFragment(marrageFragment,"0", R.id.supply_container_marrage);
            }
            if(supplymentsInfo.getResidenceBookLets()!=null&&supplymentsInfo.getResidenceBookLets().size()>0){
                familyFragment = (SupplyFamilyFragment) createFragment(SupplyFamilyFragment.class.getName(), null);
                familyFragment.setResidenceBookList(supplymentsInfo.getResidenceBookLets());
                replaceFragment(familyFragment,"1", R.id.supply_container_family);
            }
        }
    }

    @Override
    protected void initTitleBar() {
        // Fills the @Bind fields. initComponents uses titleText and commitBtn, so this has to run
        // before it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.loan_query);
    }
    public void replaceFragment(Fragment fragment,String tag,int container){
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, which can happen when a server callback arrives late. Such a change can
        // be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(container, fragment, tag).commitAllowingStateLoss();

    }
}
