package app.crashlytics;

import b5.v_2;

public class ConfigHolder {

  public ConfigHolder(v_2 core) {
  }
}
