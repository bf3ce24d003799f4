/*
 * Builds request URLs for the address service and sends each one as a POST through
 * HttpUrlConnectionUtil, handing the response to the caller's StringCallback. Every endpoint
 * constant ends in a question mark, so each method only joins key=value pairs with & and appends
 * them to its base URL. Parameters travel in the query string, and the body argument passed is
 * null in every call. No state is kept, so the methods can be called in any order.
 */
package com.dorvolio.medical.health.address.helper;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddressHttpHandler {
  /******地址列表*******/
  public static final String AddressListURL = "http://203.0.113.10:3002/api/Patient/CX002?";
  /******获取地址信息*******/
  public static final String getAddressURL = "http://203.0.113.10:3002/api/Basis/CX00018?";
  /******新增修改收货地址*******/
  public static final String AddAddressURL = "http://203.0.113.10:3002/api/Patient/XG002?";
  /******删除收货地址*******/
  public static final String delAddressURL = "http://203.0.113.10:3002/api/Patient/SC001?";
  /******将地址设置为默认*******/
  public static final String updataDefultAddressURL = "http://203.0.113.10:3002/api/Patient/XG003?";
  /******条件查询个人收货地址*******/
  public static final String searchAddressURL = "http://203.0.113.10:3002/api/Patient/CX004?";
  /******查询默认收货地址*******/
  public static final String searchDefaultAddressURL = "http://203.0.113.10:3002/api/Patient/CX003?";

  /**
   * 获取地址信息
   *
   * @param AddressType：地址层级   1：省，2：市，3，区/县（直辖市为区），4：街道（没有街道的用区/县）
   * @param code：上一级地址code（传对应得地址层级 方便调用）
   * @param listener
   */
  public static void getAddress(final String AddressType, final String code, final HttpUrlConnectionUtil.StringCallback listener) {
    // AddressType picks the level listed in the doc above, and code is the parent level's code;
    // for example type 2 with a province's code yields AddressType=2&Code= followed by that code.
    String mparams = "AddressType=" + AddressType
            + "&Code=" + code;
    // The base URL already ends in ?, so the parameters are appended with no separator of their
    // own.
    HttpUrlConnectionUtil.doHttpReqeust("POST", getAddressURL + mparams, null, listener);
  }

  /**
   * 新增修改收货地址
   *
   * @param listener
   */
  public static void AddAddress(final String pid, final String id, final int isdefault, final String addresscode, final String addressname, final String provinceCode, final String province,
                                final String cityCode, final String city, final String areacode, final String area,
                                final String streetCode, final String street, final String road, final String numberplate,
                                final String postalcode, final String contacts, final String tel, double lng, double lat, final String opid,
                                final String opname, final HttpUrlConnectionUtil.StringCallback listener) {
    // Every string field goes through encode, so spaces, & and non-ASCII text such as Chinese
    // place names become UTF-8 percent escapes and cannot split the query; isdefault, lng and lat
    // are numbers appended in their Java string form, so lng 116.4 becomes &lng=116.4.
    String mparams = "pid=" + encode(pid)
            + "&id=" + encode(id)
            + "&isdefault=" + isdefault
            + "&addresscode=" + encode(addresscode)
            + "&addressname=" + encode(addressname)
            + "&provinceCode=" + encode(provinceCode)
            + "&province=" + encode(province)
            + "&cityCode=" + encode(cityCode)
            + "&city=" + encode(city)
            + "&areacode=" + encode(areacode)
            + "&area=" + encode(area)
            + "&streetCode=" + encode(streetCode)
            + "&street=" + encode(street)
            + "&road=" + encode(road)
            + "&numberplate=" + encode(numberplate)
            + "&postalcode=" + encode(postalcode)
            + "&contacts=" + encode(contacts)
            + "&tel=" + encode(tel)
            + "&lng=" + lng
            + "&lat=" + lat
            + "&opid=" + encode(opid)
            + "&opname=" + encode(opname);
    // The whole form is sent in the URL of a single POST, one request covering both adding and
    // modifying an address.
    HttpUrlConnectionUtil.doHttpReqeust("POST", AddAddressURL + mparams, null, listener);
  }

  /**
   * Percent-encodes one value as UTF-8. String.valueOf turns a null argument into the text null,
   * so a null field is sent as that word rather than being left out; the catch returns the raw
   * text, though UTF-8 is a charset every Java platform is required to support.
   */
  private static String encode(final String value) {
    try {
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return String.valueOf(value);
    }
  }

  /**
   * 删除收货地址
   *
   * @param id：收货地址ID
   * @param listener
   */
  public static void delAddress(final String id, final HttpUrlConnectionUtil.StringCallback listener) {
    // With an id of 12, the request URL ends in ?id=12.
    String mparams = "id=" + id;
    HttpUrlConnectionUtil.doHttpReqeust("POST", delAddressURL + mparams, null, listener);
  }

  /**
   * 将地址设置为默认
   *
   * @param id：收货地址ID
   * @param listener
   */
  public static void updataDefultAddress(final String id, final HttpUrlConnectionUtil.StringCallback listener) {
    // Only the address id is sent; the user it belongs to is not part of this request.
    String mparams = "id=" + id;
    HttpUrlConnectionUtil.doHttpReqeust("POST", updataDefultAddressURL + mparams, null, listener);
  }

  /**
   * 返回结果字段：ID：地址ID//PID：用户ID//AddressCode：类型代码（如：送货地址、现在地址）//AddressInfo：详细地址//ProvinceCode：省或直辖市编码//Province：省或直辖市名称
   * //CityCode：市编码//City：市名称//AreaCode：（区、县）编码//Area：（区、县）名称//StreetCode：街道编码//Road：路或街//NumberPlate：号码、门牌//Lng：经度//Lat：纬度
   * //PostalCode：邮编//Contacts：联系人签名//Tel：联系人电话//IsDefault：是否默认地址（1：是，0：否）//IsDeleted：是否已删除（1：是，0：否，默认0）
   * //OpID：操作者ID//OpName：操作者名称//OpDate：操作日期
   *
   * @param pid
   * @param addressCode：根据送货地址/现在地址（SHDZ/XZDZ）获取地址信息.
   * @param listener
   */
  public static void getAddressList(final String pid, final String addressCode, final HttpUrlConnectionUtil.StringCallback listener) {
    // addressCode selects the address type named in the doc; with pid 7 and SHDZ, the query reads
    // pid=7&addressCode=SHDZ.
    String mparams = "pid=" + pid
            + "&addressCode=" + addressCode;

    // The callback receives the raw response string; nothing is parsed here.
    HttpUrlConnectionUtil.doHttpReqeust("POST", AddressListURL + mparams, null, listener);
  }

  /**
   * 返回结果字段：ID：地址ID//PID：用户ID//AddressCode：类型代码（如：送货地址、现在地址）//AddressName：地址名称//AddressInfo：详细地址//ProvinceCode：省或直辖市编码
   * //Province：省或直辖市名称//CityCode：市编码//City：市名称//AreaCode：（区、县）编码//Area：（区、县）名称//StreetCode：街道编码//Road：路或街
   * //NumberPlate：号码、门牌//Lng：经度//Lat：纬度//PostalCode：邮编//Contacts：联系人签名//Tel：联系人电话//IsDefault：是否默认地址（1：是，0：否）
   * //IsDeleted：是否已删除（1：是，0：否，默认0）//OpID：操作者ID//OpName：操作者名称//OpDate：操作日期
   *
   * @param id：id：收货地址ID
   * @param listener
   */
  public static void searchAddress(final String id, final HttpUrlConnectionUtil.StringCallback listener) {
    // The single id parameter selects one address, and the doc above lists the fields of the
    // result.
    String mparams = "id=" + id;
    HttpUrlConnectionUtil.doHttpReqeust("POST", searchAddressURL + mparams, null, listener);
  }

  /**
   * 返回结果字段：ID：地址ID//PID：用户ID//AddressCode：类型代码（如：送货地址、现在地址）//AddressName：地址名称//AddressInfo：详细地址//ProvinceCode：省或直辖市编码
   * //Province：省或直辖市名称//CityCode：市编码//City：市名称//AreaCode：（区、县）编码//Area：（区、县）名称//StreetCode：街道编码//Road：路或街
   * //NumberPlate：号码、门牌//Lng：经度//Lat：纬度//PostalCode：邮编//Contacts：联系人签名//Tel：联系人电话//IsDefault：是否默认地址（1：是，0：否）
   * //IsDeleted：是否已删除（1：是，0：否，默认0）//OpID：操作者ID//OpName：操作者名称//OpDate：操作日期
   *
   * @param pid：用户ID
   * @param listener
   */
  public static void searchDefaultAddress(final String pid, final HttpUrlConnectionUtil.StringCallback listener) {
    // The lookup is keyed by user rather than by address, so pid is the only parameter.
    String mparams = "pid=" + pid;
    HttpUrlConnectionUtil.doHttpReqeust("POST", searchDefaultAddressURL + mparams, null, listener);
  }


}
