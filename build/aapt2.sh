#!/usr/bin/env bash
# Compiles src/main/res and every AAR's res with Debian's aapt2, links them against framework-res.apk,
# and writes R.java (app and AAR packages), the resource APK, and Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2; framework=$3
out="$target/aapt"; gen="$target/generated-sources/r"
mkdir -p "$out/flat" "$gen" "$target/classes/com/android/tools"
links=(); packages=()
for dir in $(ls -d "$target"/aar-x/*/ | sort); do
    name=$(basename "$dir")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview's R.java is in src/main/java: its ids are kept through --stable-ids instead
    [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    flat="$out/flat/$name.zip"
    [ -f "$flat" ] && [ "$flat" -nt "$dir" ] || aapt2 compile --dir "$dir/res" -o "$flat"
    links+=(-R "$flat")
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.zip"
sed -n 's/.*class \([a-z]*\) {.*/\1/p; s/.*int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$base/src/main/java/androidx/cardview/R.java" |
    awk 'NF==1 {type=$1} NF==2 && type != "styleable" {n=$1; if (type=="style") gsub("_", ".", n); printf "com.welnoro.app:%s/%s = 0x%08x\n", type, n, $2}' > "$out/stable-ids.txt"
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" \
    --auto-add-overlay --no-version-vectors --no-compress-regex '\.mp3$' --stable-ids "$out/stable-ids.txt" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${links[@]}" -R "$out/flat/app.zip" --java "$gen" -o "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.welnoro.app
PROPS
