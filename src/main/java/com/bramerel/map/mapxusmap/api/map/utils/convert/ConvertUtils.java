/*
 * Builds an IndoorBuilding from an IndoorBuildingInfo in one static call. It copies ids, names,
 * addresses, type and venue fields, then derives floor arrays and a floor code-to-id map from the
 * floor list. Null input gives null; otherwise a new IndoorBuilding is returned.
 */
package com.bramerel.map.mapxusmap.api.map.utils.convert;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.services.model.building.Address;
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used for converting classes between each other.
 */
public class ConvertUtils {

  /**
   * As name shows, convert IndoorBuildingInfo to IndoorBuilding
   *
   * @param indoorBuildingInfo building info to be converted.
   * @return converted building
   */
  public static IndoorBuilding convertIndoorBuildingInfo2IndoorBuilding(
      IndoorBuildingInfo indoorBuildingInfo) {
    if (indoorBuildingInfo == null) {
      return null;
    }
    IndoorBuilding indoorBuilding = new IndoorBuilding();
    indoorBuilding.setBuildingId(indoorBuildingInfo.getBuildingId());
    indoorBuilding.setBuildingName(indoorBuildingInfo.getNameDefault());
    indoorBuilding.setNameCn(indoorBuildingInfo.getNameCn());
    indoorBuilding.setNameEn(indoorBuildingInfo.getNameEn());
    indoorBuilding.setNameZh(indoorBuildingInfo.getNameZh());
    indoorBuilding.setNameJa(indoorBuildingInfo.getNameJa());
    indoorBuilding.setNameKo(indoorBuildingInfo.getNameKo());
    Address addressDef = indoorBuildingInfo.getAddressDefault();
    Address addressEn = indoorBuildingInfo.getAddressEn();
    Address addressCn = indoorBuildingInfo.getAddressCn();
    Address addressZh = indoorBuildingInfo.getAddressZh();
    Address addressJa = indoorBuildingInfo.getAddressJa();
    Address addressKo = indoorBuildingInfo.getAddressKo();
    // Null addresses are skipped, so that field keeps the IndoorBuilding's own default.
    if (null != addressDef) {
      indoorBuilding.setAddrName(addressDef);
    }
    if (null != addressEn) {
      indoorBuilding.setAddrNameEn(addressEn);
    }
    if (null != addressCn) {
      indoorBuilding.setAddrNameCn(addressCn);
    }
    if (null != addressZh) {
      indoorBuilding.setAddrNameZh(addressZh);
    }
    if (null != addressJa) {
      indoorBuilding.setAddrNameJa(addressJa);
    }
    if (null != addressKo) {
      indoorBuilding.setAddrNameKo(addressKo);
    }
    indoorBuilding.setBuildingType(indoorBuildingInfo.getType());
    // The geometry type is always "multipolygon"; the source's own type goes to buildingType
    // instead.
    indoorBuilding.setType("multipolygon");
    indoorBuilding.setVenueId(indoorBuildingInfo.getVenueId());
    indoorBuilding.setGroundFloor(indoorBuildingInfo.getGroundFloor());
    // getFloors() must be non-null; an empty list gives empty arrays and an empty map.
    String[] ordinals = new String[indoorBuildingInfo.getFloors().size()];
    String[] floorNames = new String[indoorBuildingInfo.getFloors().size()];
    // Ordinals keep input order while floor names are reversed. With floors A (ordinal 0), B (1),
    // C (2), ordinals becomes ["0","1","2"] and floorNames becomes ["C","B","A"], since index i
    // writes to flag - i - 1.
    int flag = floorNames.length;
    Map<String, String> floorNameIdMap = new HashMap<>();
    for (int i = 0; i < indoorBuildingInfo.getFloors().size(); i++) {
      ordinals[i] = indoorBuildingInfo.getFloors().get(i).getOrdinal() + "";
      // String concatenation turns a null code into the text "null" here, while the map below gets
      // a real null key.
      floorNames[flag - i - 1] = indoorBuildingInfo.getFloors().get(i).getCode() + "";
      // With duplicate codes the later floor's id overwrites the earlier one in the map, though
      // both codes still appear in floorNames.
      floorNameIdMap.put(indoorBuildingInfo.getFloors().get(i).getCode(),
          indoorBuildingInfo.getFloors().get(i).getId());
    }
    indoorBuilding.setFloorNameIdMap(floorNameIdMap);
    indoorBuilding.setFloorNames(floorNames);
    indoorBuilding.setOrdinals(ordinals);
    indoorBuilding.setBbox(indoorBuildingInfo.getBbox());
    // getLabelCenter() must be non-null; its lat and lon are copied into a new LatLng.
    indoorBuilding.setLabelCenter(new LatLng(indoorBuildingInfo.getLabelCenter().getLat(),
        indoorBuildingInfo.getLabelCenter().getLon()));
    return indoorBuilding;
  }
}
