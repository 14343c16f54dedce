#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/dependency/{compile,test}: their classes go to
# target/classes or target/test-classes; then one aapt call makes every R class and the resource apk Robolectric loads.
set -e
T=$PWD/target X=$T/aar G=$T/generated-sources/aapt
rm -rf $X $G $T/aapt; mkdir -p $X $G $T/aapt/assets $T/classes $T/test-classes/com/android/tools
S=() P=()
[ -d src/main/res ] && S=(-S src/main/res)
for s in compile test; do
  o=$T/classes; [ $s = test ] && o=$T/test-classes
  for a in $T/dependency/$s/*.aar; do
    d=$X/$(basename $a .aar); unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
    [ $s = compile ] && [ -s $d/R.txt ] && [ -d $d/res ] || continue
    # aapt v1 rejects <id name=".."/>; framework-res (API 29) has no android:lStar: make it a local attr
    sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' $d/res/values*/*.xml
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    [ -d $d/assets ] && cp -r $d/assets/. $T/aapt/assets/
  done
done
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" \
  -A $T/aapt/assets -I /usr/share/android-framework-res/framework-res.apk -J $G \
  --extra-packages $(printf %s: $(printf '%s\n' "${P[@]}" | sort -u)) -F $T/aapt/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tech.talvodor.access\n' \
  $PWD/src/main/AndroidManifest.xml $T/aapt/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
