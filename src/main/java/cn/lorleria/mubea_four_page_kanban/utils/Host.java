/*
 * Fixed server addresses. UpdateHost seeds Constant.UpdateHost, which MainActivity puts in front
 * of an update's relative file path when the update gives no direct download link.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

public class Host {
    public static final String UpdateHost = "http://update.vendor.example/";



    public static final String Url1 = "http://192.168.0.247:3636/board_kb/demo1.html";
    public static final String Url2 = "http://192.168.0.247:3636/board_kb/demo2.html";
    public static final String Url3 = "http://192.168.0.247:3636/board_kb/demo3.html";
    public static final String Url4 = "http://192.168.0.247:3636/board_kb/demo4.html";
    public static final String Url5 = "http://192.168.0.247:3636/board_kb/demo5.html";
    public static final String Url6 = "http://192.168.0.247:3636/board_kb/demo6.html";

}
