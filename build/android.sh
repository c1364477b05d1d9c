#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called from pom.xml):
#   resources: unpack the AARs onto the class paths, make R and the resource apk with Debian's aapt,
#              and write Robolectric's test_config.properties
#   bindings:  drop the ButterKnife bindings generated for classes whose binding the sources already hold
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of copied AARs, $2 = class output folder
  local a name x
  for a in $(find "$1" -name '*.aar' 2>/dev/null | sort); do
    name=$(basename "$a" .aar)
    grep -qx "$T/aar-x/$name" $T/aar-res.txt $T/aar-done.txt 2>/dev/null && continue
    echo "$T/aar-x/$name" >> $T/aar-done.txt
    x=$T/aar-x/$name
    rm -rf "$x"; mkdir -p "$x" "$2"
    unzip -qo "$a" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$x/res" ]; then
      # aapt v1 rejects some newer resource syntax
      find "$x/res" -path '*values*' -name '*.xml' -exec perl -0pi -e \
        's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g' {} +
      find "$x/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      echo "$x" >> $T/aar-res.txt
    fi
  done
}

resources() {
  rm -f $T/aar-res.txt $T/aar-done.txt; touch $T/aar-res.txt
  unpack $T/aar $T/classes
  unpack $T/aar-test $T/test-classes
  local args=() pkgs=() d p
  for d in $(cat $T/aar-res.txt); do
    args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p")
  done
  local gen=$T/generated-sources/r
  rm -rf "$gen" $T/generated-sources/butterknife; mkdir -p "$gen" $T/test-classes/com/android/tools
  pkgs+=(com.tencent.qcloud.tuikit.tuichat) # R of the TUIKit classes that the sources hold
  local extra; extra=$(IFS=:; echo "${pkgs[*]}")
  if ! aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml \
      -S src/main/res -A src/main/assets "${args[@]}" --extra-packages "$extra" -J "$gen" -F $T/resources.ap_ > $T/aapt.log 2>&1; then
    cat $T/aapt.log; exit 1
  fi
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.dorrivik.jiujian
PROPS
}

bindings() {
  local g=$T/generated-sources/butterknife f
  [ -d $g ] || return 0
  for f in $(cd $g && find . -name '*_ViewBinding.java'); do
    [ -f "src/main/java/$f" ] && rm "$g/$f"
  done
  return 0
}

"$@"
