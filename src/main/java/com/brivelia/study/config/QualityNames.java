/*
 * Maps a numeric quality code to a fixed display label; codes 0 through 5 each have their own
 * label, and any other code gets the label for 0.
 */
package com.brivelia.study.config;

public class QualityNames {
    public static String getQualityLabel(int quality){
        switch (quality){
            case 0:
                return "流畅";
            case 1:
                return "标清";
            case 2:
                return "高清";
            case 3:
                return "超清";
            case 4:
                return "蓝光";
            case 5:
                return "原画";
            default:
                return "流畅";
        }
    }

}
