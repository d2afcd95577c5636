/*
 * Reads province, city and area lists from the t_province, t_city and t_area tables through
 * BaseDbHelper's select. Provinces are loaded whole. Cities are filtered on t_province_id and
 * areas on t_city_id, the same id columns the level above reads. Each method closes its cursor in
 * finally, logs any failure, and then returns an empty list or only the rows read before the
 * failure.
 */
package com.alnevio.online.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alnevio.online.domain.Area;
import com.alnevio.online.domain.City;
import com.alnevio.online.domain.Province;

import java.util.ArrayList;

public class CitySqLiteHelper extends BaseDbHelper {

	
	public CitySqLiteHelper(Context context) {
		super(context);
	}

	/**
	 * 获取区列表
	 * @param code
	 * @return
	 */
	public ArrayList getAreaList(String code) {
		String table = "t_area";
		// LIKE rather than =, so % or _ in code act as wildcards; a code without them matches by
		// equality, ignoring ASCII case in SQLite.
		String where = "t_city_id like ?";		
        Cursor c = null;
        ArrayList areaList = new ArrayList();
        try {        	
        	c = select(table, null, where, new String[]{code}, null, null, null);
        	while (c.moveToNext()) {
        		Area a = new Area();
        		a.setId(c.getString(c.getColumnIndex("t_area_id")));
        		a.setName(c.getString(c.getColumnIndex("t_area_name")));
        		// Each area keeps the requested city code rather than a column from its row;
        		// cities do the same with the province code, while provinces get none.
        		a.setCode(code);
        		areaList.add(a);	
        	}
        } catch (Exception e) {
        	Log.e("CitySqLiteHelper", "getAreaList failed", e);
        } finally {
        	if (c != null && !c.isClosed()) {      		
        		c.close();
        		c = null;
        	}
        }        
		return areaList;
	}
	
	/**
	 * 获取城市列表
	 * @param code
	 * @return
	 */
	public ArrayList getCityList(String code) {
		String table = "t_city";
		String where = "t_province_id like ?";		
        Cursor c = null;
        ArrayList cityList = new ArrayList();
        try {        	
        	c = select(table, null, where, new String[]{code}, null, null, null);
        	while (c.moveToNext()) {
        		City city = new City();
        		city.setId(c.getString(c.getColumnIndex("t_city_id")));
        		city.setName(c.getString(c.getColumnIndex("t_city_name")));
        		city.setCode(code);
        		cityList.add(city);
        	}
        } catch (Exception e) {
        	Log.e("CitySqLiteHelper", "getCityList failed", e);
        } finally {
        	if (c != null && !c.isClosed()) {      		
        		c.close();
        		c = null;
        	}
        }        
		return cityList;
	}
	
	public ArrayList getProvinceList() {
		String table = "t_province";		      
        Cursor c = null;
        ArrayList provinceList = new ArrayList();
        try {        	
        	c = select(table, null, null, null, null, null, null);
        	while (c.moveToNext()) {
        		Province p = new Province();
        		p.setId(c.getString(c.getColumnIndex("t_province_id")));
        		p.setName(c.getString(c.getColumnIndex("t_province_name")));    
        		provinceList.add(p);
        	}
        } catch (Exception e) {
        	Log.e("CitySqLiteHelper", "getProvinceList failed", e);
        } finally {
        	if (c != null && !c.isClosed()) {      		
        		c.close();
        		c = null;
        	}
        }        
		return provinceList;
	}
}
