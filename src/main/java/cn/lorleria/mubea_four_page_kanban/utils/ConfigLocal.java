/*
 * Holds the settings MainActivity reads from the config file. Gson fills these public fields from
 * JSON, and when the file is absent, a default instance is written out to create it.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

public class ConfigLocal {
    /**
     * 6个看板网址
     */
    public String[] Urls = {
            "http://10.163.0.55:8014/",
            "http://10.163.0.55:8023/Kanban/01FactoryIT/PollingPlanBoard.html",
            "https://monitor01.corp.example/public/mapshow.htm?id=23679&mapid=C3210F20-7340-451E-BEE7-1A5E7175C0C9",
            "https://monitor01.corp.example/public/mapshow.htm?id=43580&mapid=1ABC6C55-ADFA-4ECA-9FF4-A1A5659423D5",
            "https://monitor01.corp.example/public/mapshow.htm?id=43632&mapid=38660167-2763-4996-9A1B-129E7A7BF066",
            "https://monitor01.corp.example/public/mapshow.htm?id=43986&mapid=2368B93B-7FCA-4ED2-96DE-1D5CD34B393A",
    };
    /**
     * 是否定时重启应用 0、不需要 1、需要
     */
    public int isReboot = 1;
    /**
     * MainActivity also uses this as the delay between layout rotations; 30 * 1000 is 30 seconds.
     */
    public long refreshApiIntervalTime = 30 * 1000;//毫秒
}
