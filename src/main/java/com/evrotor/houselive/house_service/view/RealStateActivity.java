/*
 * Entry screen that sends the user to separate input steps: buttons open the identity, contact and
 * upload screens, a toggle shows or hides a group of upload entries, and the commit button hands
 * off to RealStatePresenter. Views are bound in initTitleBar, not onCreate, so the fields stay
 * null until that runs. The contact, upload and bank-info steps each open a SingleFragmentActivity
 * with the fragment's class name as tag.
 */
package com.evrotor.houselive.house_service.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.Constants;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.contact.view.ContactFragment;
import com.evrotor.houselive.house_service.presenter.RealStatePresenter;
import com.evrotor.houselive.identity.view.IdentityActivity;
import com.evrotor.houselive.input_information.view.IdentityImageUpload;
import com.evrotor.houselive.input_information.view.InComeFragment;
import com.evrotor.houselive.input_information.view.RentalCertFragment;
import com.evrotor.houselive.input_information.view.WorkCertificateFragment;

public class RealStateActivity extends BaseActivity implements RealStateViewInterface{
    @Bind(R.id.identity_info_btn)
    Button identityInfoBtn;
    @Bind(R.id.contact_info_btn)
    Button contactInfoBtn;
    @Bind(R.id.input_file_info_btn)
    Button inputFileBtn;
    @Bind(R.id.extendBtn)
    ImageButton extendBtn;
    @Bind(R.id.commit_btn)
    Button commitBtn;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Bind(R.id.file_input_container)
    View fileInputContainer;

    RealStatePresenter presenter = new RealStatePresenter(this);

    /**
     * Starts the screen from the given activity with no extras.
     */
    public static void launch(Activity from){
        Intent i = new Intent(from,RealStateActivity.class);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_state);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the start and end refer to one page.
        TCAgent.onPageEnd(getActivity(), "资料填写首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "资料填写首页");
    }

    @Override
    protected void initComponents() {

    }

    @OnClick(R.id.identity_info_btn)
    void identityInfoInput(){
        IdentityActivity.launch(this);
    }

    @OnClick(R.id.input_file_info_btn)
    void inputFileUpload(){
        // Toggles: VISIBLE becomes GONE, and anything else, including INVISIBLE, becomes VISIBLE.
        fileInputContainer.setVisibility(fileInputContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.extendBtn)
    void expandBtnClick(){
        // Opens the upload help page from Constants.uploadProtocolURL in a web view titled with
        // the upload_help string.
        WebViewActivity.launch(this, Constants.uploadProtocolURL,getString(R.string.upload_help));
    }

    @OnClick(R.id.contact_info_btn)
    void contactInfoInput(){
        String title = getString(R.string.white_collar);
        String tag = ContactFragment.class.getName();
        // The fragment's class name is passed as both tag arguments, the same pattern the upload
        // and bank-info launches use.
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }

    @OnClick(R.id.commit_btn)
    void commit(){
        // The presenter was built with this activity as its view, so its results come back through
        // the RealStateViewInterface methods.
        presenter.commit();
    }

    @OnClick(R.id.identity_input)
    void jumpToIdentityUpload(){
        String tag = IdentityImageUpload.class.getName();
        String title = getString(R.string.identity);
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }



    @OnClick(R.id.job_input)
    void jumpToWorkCertificate(){
        String tag = WorkCertificateFragment.class.getName();
        String title = getString(R.string.job_photo);
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }

    @OnClick(R.id.income_input)
    void jumpToIncomeCertificate(){
        String tag = InComeFragment.class.getName();
        String title = getString(R.string.income_photo);
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }

    @OnClick(R.id.rental_input)
    void jumpToRentalCertificate(){
        String tag = RentalCertFragment.class.getName();
        String title = getString(R.string.rental_photo);
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }


    @Override
    protected void initTitleBar() {
        // Binding happens here, so toolbar and the other fields are set before setSupportActionBar
        // uses the toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Shows the up arrow but hides the home icon and the action bar's own title text.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(R.string.white_collar);
    }

    @Override
    public void animateIdentity() {

    }

    @Override
    public void animateContact() {

    }

    @Override
    public void animateFileExpand() {

    }

    @Override
    public void animateFileCollapse() {

    }

    @Override
    public void launchBankInfo() {
        // Opens BankFragment under the same title string as the contact step.
        String title = getString(R.string.white_collar);
        String tag = BankFragment.class.getName();
        SingleFragmentActivity.launch(this,null,title,tag,tag);
    }
}
