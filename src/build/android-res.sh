#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes where javac/surefire see them,
# and compiles app + library resources with Debian's aapt (v1) into
#   target/generated-sources/r/**/R.java  (app package + every library package)
#   target/resources.ap_                  (binary resource APK for Robolectric)
# Usage: android-res.sh <basedir> <builddir> <app-package>
# Inputs written by maven-dependency-plugin:build-classpath in the same build:
#   target/aar-main.txt  (compile+runtime AARs, ':'-separated, Maven's order)
#   target/aar-test.txt  (all AARs incl. test scope)
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_PKG=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$BUILD/aars
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
RGEN=$BUILD/generated-sources/r
mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$RGEN"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

# skip everything when nothing that feeds this step changed since the last run
STAMP=$BUILD/android-res.stamp
HASH=$( { cat "$BUILD/aar-main.txt" "$BUILD/aar-test.txt" "$0"; echo "$APP_PKG ${AAPT_FIX_RES:-1} ${EXTRA_R_PACKAGES:-}";
          { find "$MANIFEST" "$APP_RES" "$APP_ASSETS" -type f -printf '%p %s %T@\n' 2>/dev/null || true; } | sort; } | sha1sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$HASH" ] && [ -f "$BUILD/resources.ap_" ] \
   && [ -f "$CLASSES/.aar-classes" ] && [ -f "$TEST_CLASSES/.aar-classes" ] && [ -d "$RGEN" ]; then
  echo "android-res: up to date"
  exit 0
fi
rm -f "$STAMP"

# Rewrite aapt2-only syntax in an unpacked AAR's res/ into what aapt v1 accepts (copies under target/ only):
#  <id name="x"/>                         -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (format on a framework attr ref)
#  "@id/x" in layouts/xml                 -> "@+id/x"                  (forward id references)
fix_res() {
  local f
  [ "${AAPT_FIX_RES:-1}" = 1 ] || return 0
  [ -d "$1/res" ] || return 0
  for f in $(grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$1/res" || true); do
    echo "fix_res: rewrote aapt2-only syntax in ${f#$AARS/}" >&2
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$f"
  done
  # aapt2 accepts forward references to ids that are created later with @+id; aapt v1 does not
  for f in $(grep -rl '"@id/' "$1/res" --include='*.xml' --exclude-dir='values*' || true); do
    echo "fix_res: @id/ -> @+id/ in ${f#$AARS/}" >&2
    sed -i 's#"@id/#"@+id/#g' "$f"
  done
}

# unpack one AAR (once) and copy its classes.jar + libs/*.jar content into $2
unpack() {
  local aar=$1 dest=$2 name dir
  # <last group segment>.<artifactId>-<version>, e.g. core.core-1.5.0 vs barcodescanner.core-1.9.8
  name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res "$dir"
    touch "$dir/.unpacked"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  echo "$dir"
}

main_aars=$(split "$BUILD/aar-main.txt")
RES_ARGS=()
PKGS=()
for aar in $main_aars; do
  dir=$(unpack "$aar" "$CLASSES")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is the first commit's own (src/main/java/androidx/cardview/R.java): not generated
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ "$pkg" != androidx.cardview ] && PKGS+=("$pkg")
  fi
done

# test-only AARs (e.g. androidx.test:monitor from Robolectric): classes only, into test-classes
for aar in $(split "$BUILD/aar-test.txt"); do
  grep -qxF "$aar" <<<"$main_aars" && continue
  unpack "$aar" "$TEST_CLASSES" >/dev/null
done

# EXTRA_R_PACKAGES (':'-separated): more packages of the app's own code that use an unqualified R
for p in $(tr ':' ' ' <<<"${EXTRA_R_PACKAGES:-}"); do PKGS+=("$p"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$RGEN"; mkdir -p "$RGEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$RGEN" \
  -F "$BUILD/resources.ap_"
{ set +x; } 2>/dev/null
touch "$CLASSES/.aar-classes" "$TEST_CLASSES/.aar-classes"
echo "$HASH" > "$STAMP"
