package com.brarevia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splits.installer.R;
import com.brarevia.app.config.GameConfig;
import com.draretec.lawmgmnvb.dialog.AbiErrorDialog;
import com.draretec.lawmgmnvb.dialog.InstallCompleteDialog;
import com.draretec.lawmgmnvb.dialog.InstallDialog;
import com.draretec.lawmgmnvb.dialog.PermissionDialog;
import com.draretec.lawmgmnvb.dialog.PromptDialog;
import com.draretec.lawmgmnvb.dialog.SignMismatchDialog;
import com.draretec.lawmgmnvb.dialog.VersionDialog;
import com.brarevia.app.util.DialogManager;
import com.brarevia.app.util.HandlerUtils;
import com.brarevia.app.util.HashUtils;
import com.brarevia.app.util.IconLoader;
import com.brarevia.app.util.LocaleUtils;
import com.brarevia.app.util.Logger;
import com.brarevia.app.util.ObserverHub;
import com.brarevia.app.util.ProgressController;
import com.draretec.lawmgmnvb.progress.ButtonBackgrounds;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener{
    private ImageView gameIconView;
    private TextView versionView;
    private TextView gameNameView;
    private TextView installButton;
    private TextView adTextView;
    private ImageView adApkIconView;
    private TextView adStr1View;
    private TextView adStr2View;
    private Handler handler = new Handler();
    private InstallClickListener installClickListener = new InstallClickListener(this);
    public static MainActivity instance;
    /**
     * Captured when the activity is constructed. It is the shared object, so changes made here,
     * such as addTg, persist for the process.
     */
    private GameConfig config = InstallApplication.instance.config;
    


    /**
     * Types 2 and 3 branch on Simplified Chinese locale. For other locales they show the pm layout
     * instead of the ad texts.
     */
    private void refreshAdViews() {
        if (config.type == 1){
            if (!TextUtils.isEmpty(config.adApkName)){
                adTextView.setText(config.adApkName);
            }
            if (!TextUtils.isEmpty(config.adStr1)){
                adStr1View.setText(config.adStr1);
            }
            if (!TextUtils.isEmpty(config.adStr2)){
                adStr2View.setText(config.adStr2);
            }
            adApkIconView.setImageDrawable(IconLoader.loadAdIcon());
        }else if (config.type == 2){
            if (LocaleUtils.isSimpleChinese(this)){
                if (!TextUtils.isEmpty(config.adApkName)){
                    adTextView.setText(config.adApkName);
                }
                if (!TextUtils.isEmpty(config.adStr1)){
                    adStr1View.setText(config.adStr1);
                }
                if (!TextUtils.isEmpty(config.adStr2)){
                    adStr2View.setText(config.adStr2);
                }
                adApkIconView.setImageDrawable(IconLoader.loadAdIcon());
            }else {
                showPmInstallView();
            }
        }else if (config.type == 3){
            if (LocaleUtils.isSimpleChinese(this)){
                // Type 3 in Simplified Chinese turns addTg off for the shared config, which hides
                // the ad views below.
                config.addTg = false;
            }else {
                showPmInstallView();
            }

        }
        if (LocaleUtils.isSimpleChinese(this)){
            gameNameView.setText(config.gameName);
        }else {
            gameNameView.setText(config.enGameName);
        }
        // Runs after the type branches, so any addTg change made above takes effect here.
        if (!config.addTg){
            adTextView.setVisibility(View.GONE);
            adStr1View.setVisibility(View.GONE);
            adStr2View.setVisibility(View.GONE);
            adApkIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless addTg is true. Each text is overwritten only when its config value is
     * non-empty.
     */
    private void showPmInstallView() {
        if (!config.addTg){
            return;
        }
        LinearLayout pmLayout = findViewById(R.id.layout_pm);
        ImageView pmApkIconView = findViewById(R.id.iv_pm_apk_icon);
        TextView pmStr1View = findViewById(R.id.tv_pm_str_1);
        TextView pmStr2View = findViewById(R.id.tv_pm_str_2);
        pmLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(config.apkNamePm)){
            adTextView.setText(config.apkNamePm);
        }
        if (!TextUtils.isEmpty(config.adCopyStr1)){
            pmStr1View.setText(config.adCopyStr1);
        }
        if (!TextUtils.isEmpty(config.adCopyStr2)){
            pmStr2View.setText(config.adCopyStr2);
        }
        pmApkIconView.setImageDrawable(IconLoader.loadPmIcon());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);
        gameIconView = findViewById(R.id.activity_installer_game_icon);
        gameIconView.setImageDrawable(IconLoader.loadGameIcon());
        gameNameView = findViewById(R.id.activity_installer_layout_game_name);
        adTextView = findViewById(R.id.activity_installer_game_ad_txt);
        adStr1View = findViewById(R.id.ad_str_1);
        adStr2View = findViewById(R.id.ad_str_2);
        adApkIconView = findViewById(R.id.ad_apk_icon);
        refreshAdViews();
        versionView = findViewById(R.id.activity_installer_layout_game_version);
        String versionName = config.versionName;
        // Adds a "V" prefix when missing, e.g. "1.2" becomes "V1.2". "v1.2" is left as is.
        if (!versionName.toLowerCase().startsWith("v")){
            versionName = "V" + versionName;
        }
        versionView.setText(versionName);
        installButton = findViewById(R.id.activity_installer_layout_install);
        installButton.setBackgroundDrawable(ButtonBackgrounds.createButtonBackground(config.mainColor));
        installButton.setOnClickListener(new VersionCheckClickListener(this));
        // Set before the checks below, so static callbacks reach this activity even when a
        // blocking dialog returns early.
        instance = this;
        if (isLegacySdk()) {
            AbiErrorDialog abiErrorDialog = new AbiErrorDialog(this);
            abiErrorDialog.setReason(AbiErrorDialog.DialogReason.SDK);
            DialogManager.getInstance().show(abiErrorDialog);
            return;
        }
        // An empty supportAbis accepts any device. Otherwise one exact, comma-separated entry must
        // appear in the device ABIs. Entries are not trimmed, so " arm64-v8a" never matches.
        boolean match = false;
        if (!TextUtils.isEmpty(config.supportAbis)){
            String[] deviceAbis = Build.SUPPORTED_ABIS;
            if (deviceAbis != null){
                List<String> deviceAbiList = Arrays.asList(deviceAbis);
                for (String gameAbi : config.supportAbis.split(",")) {
                    if (deviceAbiList.contains(gameAbi)){
                        match = true;
                        break;
                    }
                }
            }
        }else {
            match = true;
        }
        if (!match){
            AbiErrorDialog abiErrorDialog = new AbiErrorDialog(this);
            abiErrorDialog.setReason(AbiErrorDialog.DialogReason.ABIS);
            DialogManager.getInstance().show(abiErrorDialog);
            return;
        }
        if (!ObserverHub.observer.isReady()){
            if (LocaleUtils.needsPrompt()){
                DialogManager.getInstance().show(new PromptDialog(this));
                return;
            }
        }

        // Reached only when the SDK, ABI and prompt checks all pass.
        ObserverHub.observer.register(this);

    }

    public boolean isLegacySdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A package that is not installed leaves localVersionCode at 0, so the install proceeds
     * whenever config.versionCode is above 0. For example, installed 5 against config 3 shows
     * HEIGHT, 3 against 3 shows MATCH, and 2 against 3 installs.
     */
    final void checkInstalledVersion() {
        int localVersionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(config.packageName, PackageManager.GET_SIGNATURES);
            localVersionCode = packageInfo.versionCode;
            // When a signature is configured, the installed package's signature MD5 must match it
            if (!TextUtils.isEmpty(config.sign)){
                String md5 = HashUtils.md5(packageInfo.signatures[0].toCharsString());
                // The digest is upper-cased before comparing, so config.sign must be upper-case
                // hex. A mismatch stops before any version comparison.
                if (!TextUtils.equals(config.sign, md5.toUpperCase())){
                    DialogManager.getInstance().show(new SignMismatchDialog(this));
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.log("====================++++++++++++++++++++");
        Logger.log(config.packageName,config.versionCode,config.sign);
        Logger.log(localVersionCode);
        Logger.log(localVersionCode > config.versionCode);
        Logger.log(localVersionCode == config.versionCode);
        Logger.log("====================++++++++++++++++++++");

        if (localVersionCode > config.versionCode){
            VersionDialog versionDialog = new VersionDialog(this);
            versionDialog.setVersionType(VersionDialog.VersionType.HEIGHT);
            DialogManager.getInstance().show(versionDialog);
            return;
        }
        if (localVersionCode == config.versionCode){
            installButton.setText(R.string.text_launch);
            VersionDialog versionDialog = new VersionDialog(this);
            versionDialog.setVersionType(VersionDialog.VersionType.MATCH);
            versionDialog.setInstallListener(installClickListener);
            DialogManager.getInstance().show(versionDialog);
            return;
        }
        startInstall();
    }

    /**
     * Below Android 11 this always reports permission as granted.
     */
    public static boolean canRequestInstall(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when onCreate returned before register.
        ObserverHub.observer.unregister(this);
        instance = null;
    }

    public void startInstall() {
        if (!canRequestInstall(this)){
            DialogManager.getInstance().show(new PermissionDialog(this));
            return;
        }
        DialogManager.getInstance().show(new InstallDialog(this));
        ProgressController.progress.show();
    }

    /**
     * Needs a live activity, because instance is null after onDestroy.
     */
    public static void launchInstaller(Intent intent) {
        instance.startActivityForResult(intent, 340);
    }


    /**
     * Does nothing when no activity is alive.
     */
    public static void notifyInstallSuccess() {
        if (instance != null){
            instance.onInstallSuccess();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onInstallSuccess() {
        ProgressController.progress.hide();
        installButton.setText(R.string.text_launch);
        // Clears existing dialogs so the completion dialog is the only one shown.
        DialogManager.getInstance().clearDialogs(this);
        DialogManager.getInstance().show(new InstallCompleteDialog(this));
    }

    /**
     * Hides the progress even when no activity is alive to show the status.
     */
    public static void onInstallStatus(int status, String message) {
        ProgressController.progress.hide();
        if (instance != null){
            instance.showStatusDialog(status);
        }
    }

    private void showStatusDialog(int status) {
        // Posted through the handler created with this activity instead of shown directly from the
        // caller.
        HandlerUtils.post(handler, new StatusDialogRunnable(this,status));
    }

}
