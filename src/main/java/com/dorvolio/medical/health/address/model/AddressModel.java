/*
 * Holds one address record, along with some person fields such as name, sex, birthday and ID card
 * number, in the shape the address service returns. The JSONObject constructor passes its argument
 * through FixedJSONObject and then copies each known key into a field, so a response object
 * becomes a model in one step. The no-argument constructor leaves everything empty so the setters
 * can fill it. Field names match the JSON keys letter for letter, which keeps each lookup in line
 * with the server's field list. Being Serializable, an instance can be written out whole through
 * Java serialization.
 */
package com.dorvolio.medical.health.address.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

public class AddressModel implements Serializable {
	/**
	 * With a fixed value, Java does not derive the id from the class shape, so adding a field does
	 * not by itself make earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 625438723347177784L;

	/**
	 * Leaves strings null, ints 0 and doubles 0.0 until setters run.
	 */
	public AddressModel() {}

	/**
	 * Missing keys do not throw: optString gives an empty string, optInt gives 0 and optDouble
	 * gives NaN, so an object without IsDefault reads as not default.
	 */
	public AddressModel(JSONObject jsonObject){
		// All lookups below read from the object returned here, not from the argument.
		JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
		this.City = object.optString("City");
		this.Contacts = object.optString("Contacts");
		this.LastID = object.optString("LastID");
		this.OpID = object.optString("OpID");
		// IsNew is read here like the other keys, even though its field is declared up among the
		// accessors.
		this.IsNew = object.optInt("IsNew");
		this.Province = object.optString("Province");
		this.AddressName = object.optString("AddressName");
		this.RealName = object.optString("RealName");
		this.Area = object.optString("Area");
		this.PID = object.optString("PID");
		this.NumberPlate = object.optString("NumberPlate");
		this.Birthday = object.optString("Birthday");
		this.Road = object.optString("Road");
		this.CardID = object.optString("CardID");
		this.AreaCode = object.optString("AreaCode");
		this.IsDeleted = object.optInt("IsDeleted");
		// Lat and Lng become NaN when the key is absent, not 0, so a missing position is detected
		// with Double.isNaN rather than a comparison with zero.
		this.Lat = object.optDouble("Lat");
		this.Lng = object.optDouble("Lng");
		this.OpID = object.optString("OpID");
		this.OpName = object.optString("OpName");
		this.OpDate = object.optString("OpDate");
		this.OperateName = object.optString("OperateName");
		this.Tel = object.optString("Tel");
		this.StreetCode = object.optString("StreetCode");
		this.Sex = object.optString("Sex");
		this.ProvinceCode = object.optString("ProvinceCode");
		this.PostalCode = object.optString("PostalCode");
		this.AddressCode = object.optString("AddressCode");
		this.ID = object.optString("ID");
		// Stored as an int so the adapter can compare it with 1 directly.
		this.IsDefault = object.optInt("IsDefault");
		this.CityCode = object.optString("CityCode");
		this.Street = object.optString("Street");
		this.AddressInfo = object.optString("AddressInfo");
	}

	public String getCity() {
		return City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	public String getLastID() {
		return LastID;
	}

	public void setLastID(String LastID) {
		this.LastID = LastID;
	}

	public String getOpID() {
		return OpID;
	}

	public void setOpID(String OpID) {
		this.OpID = OpID;
	}


	public String getProvince() {
		return Province;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}


	public String getAddressName() {
		return AddressName;
	}

	public void setAddressName(String AddressName) {
		this.AddressName = AddressName;
	}

	/**
	 * Declared among the accessors rather than with the field block further down, but still filled
	 * by the JSON constructor.
	 */
	private int IsNew;

	public int getIsNew() {
		return IsNew;
	}

	public void setIsNew(int IsNew) {
		this.IsNew = IsNew;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String Area) {
		this.Area = Area;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String PID) {
		this.PID = PID;
	}

	public String getNumberPlate() {
		return NumberPlate;
	}

	public void setNumberPlate(String NumberPlate) {
		this.NumberPlate = NumberPlate;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String Birthday) {
		this.Birthday = Birthday;
	}

	public String getRoad() {
		return Road;
	}

	public void setRoad(String Road) {
		this.Road = Road;
	}

	public String getCardID() {
	    return CardID;
	  }

	public void setCardID(String CardID) {
	    this.CardID = CardID;
	  }

	public int getIsDeleted() {
	    return IsDeleted;
	  }

	public void setIsDeleted(int IsDeleted) {
	    this.IsDeleted = IsDeleted;
	  }

	public String getRealName() {
	    return RealName;
	  }

	public void setRealName(String RealName) {
	    this.RealName = RealName;
	  }

	public String getAreaCode() {
	    return AreaCode;
	  }

	public void setAreaCode(String AreaCode) {
	    this.AreaCode = AreaCode;
	  }

	public String getOperateName() {
	    return OperateName;
	  }

	public void setOperateName(String OperateName) {
	    this.OperateName = OperateName;
	  }

	public String getStreetCode() {
	    return StreetCode;
	  }

	public void setStreetCode(String StreetCode) {
	    this.StreetCode = StreetCode;
	  }

	public String getProvinceCode() {
	    return ProvinceCode;
	  }

	public void setProvinceCode(String ProvinceCode) {
	    this.ProvinceCode = ProvinceCode;
	  }

	public String getOpDate() {
		return OpDate;
	}

	public void setOpDate(String OpDate) {
		this.OpDate = OpDate;
	}


	public String getPostalCode() {
		return PostalCode;
	}

	public void setPostalCode(String PostalCode) {
		this.PostalCode = PostalCode;
	}
	public String getOpName() {
		return OpName;
	}

	public void setOpName(String OpName) {
		this.OpName = OpName;
	}

	public String getAddressCode() {
		return AddressCode;
	}

	public void setAddressCode(String AddressCode) {
		this.AddressCode = AddressCode;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int IsDefault) {
		this.IsDefault = IsDefault;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String CityCode) {
		this.CityCode = CityCode;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String Sex) {
		this.Sex = Sex;
	}

	public String getStreet() {
		return Street;
	}

	public void setStreet(String Street) {
		this.Street = Street;
	}


	public String getAddressInfo() {
		return AddressInfo;
	}

	public void setAddressInfo(String AddressInfo) {
		this.AddressInfo = AddressInfo;
	}


	/**
	 * Every field from here down is filled by the JSON constructor, as is IsNew above.
	 */
	private  String City;//--市
	private  String Contacts;// --联系人签名
	private  String LastID;// ---标志位,下次请求参数就传当前得到的数据列表的LASTID
	private  String OpID;// --操作者ID
	private  String Province;// --省
	private  String AddressName;// --地址名称
	private  String RealName;// --姓名
	private  String Area;// --区
	private  String PID;// --用户ID
	private  String NumberPlate;// --号码、门牌
	private  String Birthday;// --生日
	private  String Road;// --路或街
	private  String CardID;// --身份证号
	private  String AreaCode;// --区编码
	/**
	 * A missing key reads as 0, the same value as not deleted.
	 */
	private  int IsDeleted;// --是否已删除（1：是，0：否，默认0）
	private  double Lat;// --纬度
	private  double Lng;// --经度
	private  String OpName;// --操作者名称
	private  String OpDate;// --操作日期
	private  String OperateName;// --操作者
	private  String Tel;// --联系人电话
	private  String StreetCode;// --街道编码
	private  String Sex;// --性别
	private  String ProvinceCode;// --省编码	
	private  String PostalCode;// --邮编
	private  String AddressCode;// --地址code
	private  String ID;// --地址ID
	/**
	 * The list adapter checks the default box only when this is exactly 1.
	 */
	private  int IsDefault;// --是否默认地址（1：是，0：否）
	private  String CityCode;// --市编码
	private  String Street;// --街道名称
	private  String AddressInfo;// --详细地址

	/**
	 * The list row shows this ahead of RealName whenever it is not empty.
	 */
	public String getContacts() {
		return Contacts;
	}

	public void setContacts(String contacts) {
		Contacts = contacts;
	}

	/**
	 * Holds NaN when the JSON lacked the key, and AddAddress appends a double as text, so that
	 * value would be sent as &lat=NaN.
	 */
	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	/**
	 * Same rule as Lat: NaN when absent, 0.0 only after the no-argument constructor.
	 */
	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}
}
