/*
 * Holds one weather report as a plain serializable value object whose public fields are filled by
 * one of two constructors. One takes unit, current, min, max and a 0–24 type. The other takes
 * current, min, a weather code, place, humidity, wind, feels-like temperature and two hourly
 * arrays. Fields a constructor skips keep Java defaults, and toString prints every field either
 * way.
 */
package cn.selnorex.bluetooth.mode;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 天气数据
 */
public class WeatherBT implements Serializable {
  public int unit;
  public int current;
  public int min;
  public int max;
  // 天气类型 0 - 24
  public int type;

  /**
   * Leaves weatherCode, place, humidity, wind, feeling and both hourly arrays at 0 or null.
   */
  public WeatherBT(int unit, int current, int min, int max, int type) {
    this.unit = unit;
    this.current = current;
    this.min = min;
    this.max = max;
    this.type = type;
  }

  // 天气代码
  public int weatherCode;

  /**
   * Does not set unit, max or type, so they stay 0. The two arrays are stored as the caller's
   * references, not copies, so later edits to them show here.
   */
  public WeatherBT(int current, int min, int weatherCode, String place, int humidity, int windSpeed, int windDirection,
                   int feeling, int[] hourlyTemperature, int[] hourlyWeatherCode) {
    this.current = current;
    this.min = min;
    this.weatherCode = weatherCode;
    this.place = place;
    this.humidity = humidity;
    this.windSpeed = windSpeed;
    this.windDirection = windDirection;
    this.feeling = feeling;
    this.hourlyTemperature = hourlyTemperature;
    this.hourlyWeatherCode = hourlyWeatherCode;
  }

  public String place;
  public int humidity;
  public int windSpeed;
  public int windDirection;
  public int feeling;
  public int[] hourlyTemperature;
  public int[] hourlyWeatherCode;

  @Override
  public String toString() {
    // Arrays.toString renders a null array as "null", which is what the five-value form prints for
    // both hourly lists.
    return "WeatherBT{" +
        "天气单位=" + unit +
        ", 当前温度=" + current +
        ", 最低温度=" + min +
        ", 最高温度=" + max +
        ", 天气类型=" + type +
        ", 天气代码=" + weatherCode +
        ", 地点='" + place + '\'' +
        ", 湿度=" + humidity +
        ", 风速=" + windSpeed +
        ", 风向=" + windDirection +
        ", 体感温度=" + feeling +
        ", 每小时温度=" + Arrays.toString(hourlyTemperature) +
        ", 每小时天气代码=" + Arrays.toString(hourlyWeatherCode) +
        '}';
  }

  /**
   * Maps type, not weatherCode, to an English label. The cases line up with SettingType's WEAHTER_
   * codes 0x00–0x18: type 18 gives "clear(night)", while anything outside 0–24 keeps "未知".
   */
  private String getWeatherType() {
    String info = "未知";
    switch (type) {
      case 0:
        info = "tornado";
        break;
      case 1:
        info = "typhoon";
        break;
      case 2:
        info = "hurricane";
        break;
      case 3:
        info = "thunderstorm";
        break;
      case 4:
        info = "rain and snow";
        break;
      case 5:
        info = "unavailable";
        break;
      case 6:
        info = "freezing rain";
        break;
      case 7:
        info = "drizzle";
        break;
      case 8:
        info = "showers";
        break;
      case 9:
        info = "snow flurries";
        break;
      case 10:
        info = "blowing snow";
        break;
      case 11:
        info = "snow";
        break;
      case 12:
        info = "sleet";
        break;
      case 13:
        info = "foggy";
        break;
      case 14:
        info = "windy";
        break;
      case 15:
        info = "cloudy";
        break;
      case 16:
        info = "partly cloudy(night)";
        break;
      case 17:
        info = "partly cloudy(day)";
        break;
      case 18:
        info = "clear(night)";
        break;
      case 19:
        info = "sunny";
        break;
      case 20:
        info = "thundershowers";
        break;
      case 21:
        info = "hot";
        break;
      case 22:
        info = "scattered thunders";
        break;
      case 23:
        info = "snow showers";
        break;
      case 24:
        info = "heavy snow";
        break;
    }
    return info;
  }
}
