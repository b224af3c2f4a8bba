/*
 * Checks the generated R and BuildConfig classes against text files the build wrote under target.
 * One test turns every public field of R's nested classes into "package:type/name = hex" strings
 * and compares them as a set with the id dump. The other checks that the badging dump opens with
 * the expected package line.
 */
package com.fensaro.flight1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import org.junit.Test;

public class ResourcesTest {
  @Test
  public void rHoldsTheIdsThatTheLinkGave() throws Exception {
    var r = new TreeSet<String>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // %08x zero-pads each id to eight hex digits, matching the dump's format; getInt(null)
        // reads a static field.
        r.add(String.format("%s:%s/%s = 0x%08x", BuildConfig.APPLICATION_ID, type.getSimpleName(), field.getName(), field.getInt(null)));
      }
    }
    var linked = new TreeSet<String>();
    for (String line : Files.readAllLines(Path.of("target/ids.txt"))) {
      int slash = line.indexOf('/');
      // Only dots after the first slash become underscores, so "a.b:c/d.e" yields "a.b:c/d_e" to
      // match Java field names.
      linked.add(line.substring(0, slash) + line.substring(slash).replace('.', '_'));
    }
    // Sets ignore line order and collapse duplicate entries.
    assertEquals(linked, r);
  }

  @Test
  public void buildConfigIsTheLinkedManifest() throws Exception {
    String badging = Files.readString(Path.of("target/badging.txt"));
    assertTrue(badging, badging.startsWith(String.format("package: name='%s' versionCode='%d' versionName='%s'", BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }
}
