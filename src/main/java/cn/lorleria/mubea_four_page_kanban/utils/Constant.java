/*
 * Shared app-wide values: the update code and host used by the update check and download, a static
 * flag MainActivity sets while an update runs, and file paths under external storage.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

import com.blankj.utilcode.util.PathUtils;

public class Constant {


    /**
     * 检查更新Code
     */
    public static final String AppCode = "MubeaFPKanBan";

    /**
     * 检查更新Host
     */
    public static String UpdateHost = Host.UpdateHost;

    /**
     * 判断是否在更新
     */
    public static boolean isUpdate = false;

    /**
     * 日志&异常记录文件路径
     */
    public static final String CrashFilePath = PathUtils.getExternalStoragePath() + "/Crash/";

    /**
     * 配置文件路径
     */
    public static final String ConfigFilePath = PathUtils.getExternalStoragePath() + "/config.txt";
}
