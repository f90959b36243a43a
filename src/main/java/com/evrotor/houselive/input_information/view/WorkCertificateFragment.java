/*
 * Hosts a four-tab pager of upload pages (social security, work certificate, labor contract, chest
 * card) and sends camera results and the save press to whichever page is showing. Once the
 * activity exists, it makes the four page fragments and queries the stored work evidence. If
 * WhiteCollarActivity.fixUploadedInfo is set, it also queries which fields must be redone.
 * loadData hands both results to the pages and only then builds the pager, so each page has its
 * flags and data before its view is made. Pages are cast to PicViewInterface and
 * InputCommitInterface, so any page added must implement both for those casts to succeed.
 */
package com.evrotor.houselive.input_information.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.commons.SimpleFragmentPageAdapter;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.WorkEvidenceInfo;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WorkCertificateFragment extends Fragment {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.saveBtn)
    Button saveBtn;

    SocialSecurityFragment socialSecurityFragment;
    WorkFragment workFragment;
    LaborContractFragment laborContractFragment;
    ChestCardFragment chestCardFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_work_certificate, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills viewPager, tabLayout and saveBtn before onActivityCreated and the
        // query callbacks use them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData configures these exact instances, and the adapter later shows them, so they
        // must exist before the query can answer.
        socialSecurityFragment = new SocialSecurityFragment();
        workFragment = new WorkFragment();
        laborContractFragment = new LaborContractFragment();
        chestCardFragment = new ChestCardFragment();

        // The pager is not set up until this query settles; until then viewPager has no adapter,
        // and onActivityResult and the save button do nothing.
        queryWorkEvidence();
    }

    private void layoutSubViews() {
        // A reply that comes after the screen was left finds no view to lay the pages out in.
        if (getView() == null) {
            return;
        }
        // The child fragment manager makes the pages belong to this fragment, so they follow its
        // lifecycle rather than the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        SimpleFragmentPageAdapter adapter = new SimpleFragmentPageAdapter(fragmentManager);
        // Tab order fixes the indexes: 0 social security, 1 work certificate, 2 labor contract, 3
        // chest card. The pager's current index picks the page that gets camera results and
        // commits.
        adapter.addFragment(socialSecurityFragment, getString(R.string.social_security));
        adapter.addFragment(workFragment, getString(R.string.work_certificate));
        adapter.addFragment(laborContractFragment, getString(R.string.labor_contract_fragment));
        adapter.addFragment(chestCardFragment, getString(R.string.chest_card));
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, titled with the strings given above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode is passed through unchanged; WorkFragment uses it as the tag of the
        // image slot that started the camera.
        if (data != null && data.getExtras() != null && viewPager.getAdapter() != null) {
            SimpleFragmentPageAdapter adapter = (SimpleFragmentPageAdapter) viewPager.getAdapter();
            PicViewInterface fragment = (PicViewInterface) adapter.getItem(viewPager.getCurrentItem());
            Bitmap photo = (Bitmap) data.getExtras().get("data"); // 提取拍照图片
            fragment.onImagePicked(photo, requestCode);
        }
    }

    @OnClick(R.id.saveBtn)
    void onCommitTriggered() {
        SimpleFragmentPageAdapter adapter = (SimpleFragmentPageAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Only the page now on screen is committed; the other tabs are not saved by this press.
        InputCommitInterface fragment = (InputCommitInterface) adapter.getItem(viewPager.getCurrentItem());
        fragment.commitInfo();
    }

    /**
     * 查询用户资质
     */
    void queryWorkEvidence() {
        // A failed evidence query still calls loadData with nulls, so the pager is built with
        // empty pages instead of staying blank.
        BaseApp.getApp().getService().queryWorkEvidence(new RestCallBack<WorkEvidenceInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                loadData(null, null);
            }

            @Override
            public void success(final WorkEvidenceInfo workEvidenceInfo, Response response) {
                // 查询修改字段列表
                if (WhiteCollarActivity.fixUploadedInfo) {
                    // The fix list is requested only in fix mode. If that request fails, the
                    // evidence still loads with no field marked for fixing.
                    BaseApp.getApp().restApiService.queryFixFieldList("CERTIFICATE_EMPLOYEE",
                            new RestCallBack<List<String>>() {
                                @Override
                                public void success(List<String> strings, Response response) {
                                    loadData(workEvidenceInfo, strings);
                                }

                                @Override
                                protected void onFail(RetrofitError error) {
                                    loadData(workEvidenceInfo, null);
                                }
                            });
                } else {
                    loadData(workEvidenceInfo, null);
                }
            }
        });
    }


    /**
     * Fix flags must be set before the evidence. WorkFragment.setWrokEvidence ignores evidence
     * once its images are marked for fixing, so swapping these blocks would load old images into a
     * tab the user must redo.
     */
    private void loadData(WorkEvidenceInfo workEvidenceInfo, List<String> fixList) {
        if (fixList != null) {
            // Example: ["welfares", "welfarePwd"] marks the social security page for both new
            // images and a new password. Unknown names are ignored, and a duplicate just sets the
            // same flag to true again.
            for (String s : fixList) {
                if (s.equals("welfares")) {
                    socialSecurityFragment.setFixImages(true);
                } else if (s.equals("workEvidences")) {
                    workFragment.setFixImages(true);
                } else if (s.equals("workCards")) {
                    chestCardFragment.setFixImages(true);
                } else if (s.equals("contracts")) {
                    laborContractFragment.setFixImages(true);
                } else if (s.equals("welfarePwd")) {
                    socialSecurityFragment.setFixPassword(true);
                }
            }
        }

        // The same evidence object goes to all four pages; with null (a failed query), the pages
        // keep their defaults.
        if (workEvidenceInfo != null) {
            socialSecurityFragment.setWrokEvidence(workEvidenceInfo);
            workFragment.setWrokEvidence(workEvidenceInfo);
            laborContractFragment.setWrokEvidence(workEvidenceInfo);
            chestCardFragment.setWrokEvidence(workEvidenceInfo);
        }

        layoutSubViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end here pairs with the page start in onResume under the same page name, so
        // each visible stretch of the screen is counted once.
        TCAgent.onPageEnd(getActivity(),"资料上传-工作证明");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(),"资料上传-工作证明");
    }

}
