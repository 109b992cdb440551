/*
 * Holds one media bucket's name, id and item count, and fixes a display name at construction; only
 * the count can change afterwards.
 */
package com.example.ffimagepicker.models;

public class MediaBucket {
  private String name;
  private String id;
  private int  count;
  private String displayName;

  public MediaBucket(String name, String id, int count) {
    this.name = name;
    this.id = id;
    this.count = count;

    // name must be non-null; the prefix checks are case-sensitive, while camera matches in any
    // case.
    if (this.name.startsWith("100ANDRO") || this.name.startsWith("100MEDIA") || this.name.equalsIgnoreCase("camera") ) {
      // camera buckets are all displayed as CAMERA
      this.displayName = "CAMERA";
    }
    else {
      this.displayName = this.name;
    }
  }
  public int getCount() {
    return count;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getName(){
    return name;
  }
  public String getId(){
    return id;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
