/*
 * Stand-in for the social SDK's reward item (the SDK can't be had): a type, a name and an amount.
 */
package com.elmetia.open;

public class KTRewardItem {
  private final String typeId, name;
  private final long value;

  public KTRewardItem(String typeId, String name, long value) {
    this.typeId = typeId;
    this.name = name;
    this.value = value;
  }

  public String getTypeId() { return typeId; }
  public String getName() { return name; }
  public long getValue() { return value; }
}
