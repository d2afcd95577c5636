/*
 * Message channel kinds hall, team and user; createEnum falls back to HALL for unmatched codes.
 */
package com.alnevio.online.type;

public enum MsgType {
    HALL(0), TEAM(1), USER(2);
    private MsgType(int value) {
        this.value = value;
    }
    private int value = 0;
    
    public static MsgType createEnum(int value){
        for (MsgType type : MsgType.values()){
            if (type.value == value){
                return type;
            }
        }
        return HALL;
    }
    
	/**
	 * Picks the label by value, so any value other than 0 or 1 shows the user label.
	 */
	@Override
	public String toString() {
		return (this.value == 0 ? "大厅" : this.value == 1 ? "战队" : "用户");
	}
}
