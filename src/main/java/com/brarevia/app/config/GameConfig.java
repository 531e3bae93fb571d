package com.brarevia.app.config;

// The game's settings, read from assets/init.json by InstallApplication.loadConfig.
public class GameConfig {
    public String gameName;
    public String enGameName;
    /**
     * Field initialisers give 1 where nothing else sets versionCode or type.
     */
    public int versionCode = 1;
    public String versionName;
    public String packageName;
    public String qq;
    public String email;
    public String installSuccessDlg;
    public String installSuccessDlgEn;
    public String sign;
    public String notSupportAbi;
    /**
     * A comma-separated list, as "arm64-v8a,armeabi-v7a"; DeviceCheckTest shows an empty list
     * raises no ABI dialog.
     */
    public String supportAbis;
    public String adStr1;
    public String adStr2;
    public String adApkName;
    public String channelType;
    public int mainColor;
    public boolean addTg;
    public String apkNamePm;
    public String adCopyStr1;
    public String adCopyStr2;
    public int type = 1;
}
