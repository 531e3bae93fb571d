package com.brarevia.app;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import com.brarevia.app.config.GameConfig;
import com.brarevia.app.lifecycle.ActivityCallbacks;
import com.draretec.lawmgmnvb.install.InstallResultReceiver;
import com.brarevia.app.util.AssetReader;
import com.brarevia.app.util.ObserverHub;

import java.util.List;

/**
 * Holds the config parsed from init.json and a static handle to itself. MainActivity reads that
 * handle in a field initializer, so it must be set before any activity is created.
 */
public class InstallApplication extends Application {
    public GameConfig config = new GameConfig();
    public static InstallApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the calls below can already use instance.
        instance = this;
        ObserverHub.observer.init(this);
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        InstallResultReceiver.registerReceiver();
        // Runs last. It fills the same GameConfig object in place, so anyone holding a reference
        // to it sees the parsed values.
        loadConfig();
    }

    public void loadConfig(){
        // Each line of init.json holds one key=value entry
        List<String> lines = AssetReader.readLines(this, "init.json");
        for (String line : lines) {
            if (TextUtils.isEmpty(line)){
                continue;
            }
            // The limit of 2 keeps any further '=' inside the value. "key=" gives an empty value,
            // which is still assigned. A line with no '=' is skipped.
            String[] split = line.split("=", 2);
            if (split.length < 2){
                continue;
            }
            // Keys and values are not trimmed, so "game_name = X" matches no key.
            String key = split[0];
            String value = split[1];
            // Keys are matched by suffix in this order, and the first match wins. A later line
            // with the same key overwrites an earlier one.
            if (key.equals("game_name")){
                config.gameName = value;
                continue;
            }
            if (key.endsWith("version_code")){
                try {
                    // A value that is not an integer falls back to 1.
                    config.versionCode = Integer.parseInt(value);
                }catch (Exception e){
                    config.versionCode = 1;
                }
                continue;
            }
            if (key.endsWith("version_name")){
                config.versionName = value;
                continue;
            }
            if (key.endsWith("package_name")){
                config.packageName = value;
                continue;
            }
            if (key.endsWith("qq")){
                config.qq = value;
                continue;
            }

            if (key.endsWith("dlg_install_success")){
                config.installSuccessDlg = value;
                continue;
            }

            if (key.endsWith("dlg_install_success_en")){
                config.installSuccessDlgEn = value;
                continue;
            }

            // Any key ending in "sign" lands here.
            if (key.endsWith("sign")){
                config.sign = value;
                continue;
            }
            if (key.endsWith("not_support_abi")){
                config.notSupportAbi = value;
                continue;
            }
            if (key.endsWith("support_abis")){
                config.supportAbis = value;
                continue;
            }
            if (key.endsWith("ad_str_1")){
                config.adStr1 = value;
                continue;
            }
            if (key.endsWith("ad_str_2")){
                config.adStr2 = value;
                continue;
            }
            if (key.endsWith("ad_apk_name")){
                config.adApkName = value;
                continue;
            }
            // Must stay above the "type" check, because "channel_type" also ends with "type".
            if (key.endsWith("channel_type")){
                config.channelType = value;
                applyChannelType(value);
                continue;
            }
            if (key.endsWith("main_color")){
                try {
                    // An unparsable color leaves mainColor at its previous value.
                    config.mainColor = Color.parseColor(value);
                }catch (Exception e){
                }
                continue;
            }
            if (key.endsWith("is_add_tg")){
                // Only the exact text "true" enables this. "True" or "1" give false.
                config.addTg = value.contentEquals("true");
                continue;
            }
            if (key.endsWith("apk_name_pm")){
                config.apkNamePm = value;
                continue;
            }
            if (key.endsWith("ad_copy_str_1")){
                config.adCopyStr1 = value;
                continue;
            }
            if (key.endsWith("ad_copy_str_2")){
                config.adCopyStr2 = value;
                continue;
            }
            // Reached only by keys ending in "type" other than channel_type. A non-integer falls
            // back to 1.
            if (key.endsWith("type")){
                try {
                    config.type = Integer.parseInt(value);
                }catch (Exception e){
                    config.type = 1;
                }
                continue;
            }
            if (key.endsWith("email")){
                config.email = value;
                continue;
            }
            if (key.equals("en_game_name")){
                config.enGameName = value;
                continue;
            }
        }
    }

    private void applyChannelType(String value) {}
}
