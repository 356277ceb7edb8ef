#!/bin/sh
# Called by Maven (generate-sources) after dependency:copy-dependencies put the AARs in target/aar (test-scope ones in target/aar-test).
# 0) unzip each x.aar into x/ (maven-dependency-plugin cannot unpack type aar: "No such archiver: 'aar'"),
#    and rewrite the aapt2-only constructs aapt1 rejects: <id name=../>, a format= on an android: attr,
#    and forward references to ids (@id/x used above the @+id/x that defines it)
# 1) AAR bytecode -> target/classes (test AARs -> target/test-classes)
# 2) aapt1: app res + every AAR res -> target/resources.ap_, R.java for every AAR package (not the app's: R.java is committed)
# 3) compile those library R classes into target/classes
# 4) Robolectric test_config.properties
set -eu
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg src/main/AndroidManifest.xml)

for f in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  d=${f%.aar}
  if [ -f "$f" ] && [ ! -d "$d" ]; then
    unzip -qo -d "$d" "$f"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
done

unjar() { # dest aar-dirs...
  dest=$1; shift
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo -d "$dest" "$j"; fi
    done
  done
}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
unjar "$T/classes" "$T"/aar/*/
unjar "$T/test-classes" "$T"/aar-test/*/

RES="-S src/main/res"; PKGS=""
for d in "$T"/aar/*/; do d=${d%/}
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  # an AAR whose R.txt is empty uses no resources and needs no R class
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(pkg "$d/AndroidManifest.xml")"; fi
done
rm -rf "$T/r-src"; mkdir -p "$T/r-src"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" $RES -A src/main/assets \
  -J "$T/r-src" --extra-packages "${PKGS#:}" -F "$T/resources.ap_"
rm -f "$T/r-src/$(echo "$APP_PKG" | tr . /)/R.java"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name '*.java')

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
