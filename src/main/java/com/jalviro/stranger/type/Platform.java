/*
 * Platform codes with a display label from toString. ALL, ANDROID and IOS get their names, while
 * UNKONW and any other code get "未知"; the enum offers no lookup from a code.
 */
package com.jalviro.stranger.type;

public enum Platform {
    UNKONW(-1),
    ALL(100),
    ANDROID(1),
    IOS(2);
    private final int code;
    private Platform(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
    @Override
    public String toString(){
        String result = "未知";
        if (code == ALL.getCode()){
            result = "Android、Ios";
        }else if (code == ANDROID.getCode()){
            result = "Android";
        }else if (code == IOS.getCode()){
            result = "Ios";
        }
        return result;
    }
}
