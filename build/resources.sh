#!/bin/bash
# Resources for the Maven build, run by the pom in generate-sources:
# unpacks the library AARs (classes onto the class path, res/ for aapt), runs Debian's aapt 1 once over the
# app's res/ and every library's res/, and writes R for the app, for each library package and for the app's
# other packages, a resource APK, and the config Robolectric reads to load them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-res $T/classes $T/test-aar-classes $T/gen $T/build-src

unpack() { # $1 aar, $2 where its classes go
  local n d; n=$(basename "$1" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*' || true
    # Kotlin finds a library's top-level functions (core-ktx's View.isVisible, ...) through its .kotlin_module.
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' || true; done
    # SmartRefreshLayout and ARouter are built against the support library: give them the AndroidX names (build/Jetify.java).
    case $n in refresh-*) java build/Jetify.java "$2/com/scwang" ;; arouter-api-*) java build/Jetify.java "$2/com/alibaba" ;; esac
    touch "$d/.done"
  fi
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-aar-classes; done

# Library XML that aapt 1 rejects, rewritten with the same meaning.
RES_ARGS=(-S src/main/res)
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  [ -d "$d/res" ] || continue
  if [ ! -d "$T/aar-res/$n" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    find "$T/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  fi
  RES_ARGS+=(-S "$T/aar-res/$n")
done

# aapt 1 wants each id declared before a layout names it.
mkdir -p $T/ids-res/values
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res $T/aar-res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
  awk '{print "  <item type=\"id\" name=\"" $1 "\"/>"}'; echo '</resources>'; } > $T/ids-res/values/ids.xml
RES_ARGS+=(-S $T/ids-res)

STAMP=$T/gen/.stamp
if [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aars -newer $STAMP 2>/dev/null | head -1)" ] && [ -f $STAMP ]; then
  echo "resources: up to date"
else
  rm -rf $T/gen && mkdir -p $T/gen/java $T/gen/txt
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    "${RES_ARGS[@]}" "${ASSETS[@]}" -J $T/gen/java --custom-package com.tortevik.wcy \
    --output-text-symbols $T/gen/txt -F $T/resources.ap_
  # The app's R: nested classes left open, so each other app package's R can extend them.
  sed -i 's/public static final class/public static class/' $T/gen/java/com/tortevik/wcy/R.java
  # Each library's R, from its own R.txt with the merged values.
  for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    out=$T/gen/java/${pkg//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" 'NR==FNR { k=$2" "$3; $1=$2=$3=""; v[k]=substr($0,4); next }
      { k=$2" "$3; if (!(k in v)) next; t[$2]=t[$2] "    public static " ($1=="int[]" ? "final int[] " $3 " = " v[k] : "final int " $3 " = " v[k]) ";\n" }
      END { print "package " pkg ";\npublic final class R {"; for (ty in t) print "  public static final class " ty " {\n" t[ty] "  }"; print "}" }' \
      $T/gen/txt/R.txt "$d/R.txt" > "$out"
  done
  # The app's other packages read the app's resources through their own R.
  for pkg in $(cat build/r-packages.txt); do
    out=$T/gen/java/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
    { echo "package $pkg;"; echo "public final class R {"
      grep -o 'public static class [a-z_]*' $T/gen/java/com/tortevik/wcy/R.java | awk '{print "  public static final class " $4 " extends com.tortevik.wcy.R." $4 " {}"}'
      echo "}"; } > "$out"
  done
  touch $STAMP
fi
cp -r $T/gen/java/. $T/build-src/

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tortevik.wcy
P
