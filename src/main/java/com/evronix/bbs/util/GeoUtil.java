/*
 * Looks up a city's longitude and latitude by name. The data comes from a JSON asset that Gson
 * parses into a two-level tree of CityGeo nodes. The list is loaded lazily on the first lookup and
 * kept in a static field for all later calls.
 */
package com.evronix.bbs.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evronix.bbs.base.BbsApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class GeoUtil {
	
	private static List<CityGeo> allCityGeos = null;
	
	/**
	 * Joins the asset's lines without newlines before parsing, and returns null if reading or
	 * parsing throws.
	 */
	private static List<CityGeo> getAllCityGeos(){
		List<CityGeo> allCityGeos = null;
		try {
            InputStream is = BbsApplication.getInstance().getAssets().open("cityGeo.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            Gson gson = new Gson();
            allCityGeos = gson.fromJson(json, new TypeToken<List<CityGeo>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
		return allCityGeos;
	}
	
	public static String getCityGeo(String cityName){
		String lonlat = "";
		// A failed load leaves the cache null, so the next call tries to load it again.
		if(allCityGeos==null){
			allCityGeos = getAllCityGeos();
			if(allCityGeos==null){
				// Returns an empty string both when loading fails and when no name matches.
				return lonlat;
			}
		}
		// Each top-level entry is checked, then its children, before the next entry; the label
		// lets a child match leave both loops.
		search:
		for(CityGeo cityGeo : allCityGeos){
			
			if(cityName.equalsIgnoreCase(cityGeo.getName())){
				// Longitude comes first; for example, log 116.4 and lat 39.9 give "116.4,39.9".
				lonlat = cityGeo.getLog()+","+cityGeo.getLat();
				break;
			}
			List<CityGeo> cites = cityGeo.getChildren();
			for(CityGeo city : cites){
				if(cityName.equalsIgnoreCase(city.getName())){
					lonlat = city.getLog()+","+city.getLat();
					break search;
				}
			}
		}
		return lonlat;
	}
	
	/**
	 * Gson fills this node from the JSON, and children holds the nested cities of a top-level
	 * entry.
	 */
	public static class CityGeo{
		private String name;
		private float log;
		private float lat;
		private List<CityGeo> children;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public float getLog() {
			return log;
		}
		public void setLog(float log) {
			this.log = log;
		}
		public float getLat() {
			return lat;
		}
		public void setLat(float lat) {
			this.lat = lat;
		}
		public List<CityGeo> getChildren() {
			return children;
		}
		public void setLat(List<CityGeo> children) {
			this.children = children;
		}
		
	}
}
