#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the AARs' classes on the class path, makes R
# with Debian's aapt, writes SplashActivity with the game activity in place of its placeholder
# and compiles the native library MLFunc.
# Arguments: target directory, java.home, framework-res.apk.
set -euo pipefail
target=$1; javahome=$2; framework=$3
root=$(cd "$(dirname "$0")/../.." && pwd)
cd "$root"

unpack() { # $1 folder of AARs, $2 classes folder; prints each AAR's res folder and package
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
    mkdir -p "$2"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      echo "$dir/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  done
}

res_args=(); packages=()
while read -r res pkg; do res_args+=(-S "$res"); packages+=("$pkg"); done < <(unpack "$target/aar" "$target/classes")
unpack "$target/test-aar" "$target/test-classes" > /dev/null

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml $([ -d src/main/assets ] && echo -A src/main/assets) \
  -S src/main/res "${res_args[@]}" -I "$framework" -F "$target/resources.ap_"

# SplashActivity's game activity is named at packaging.
game="$target/generated-sources/game/com/melredor/sdk"
mkdir -p "$game"
sed 's/{MLSDK_Game_Activity}/com.dream.studio.GameActivity/' \
  src/main/java/com/melredor/sdk/SplashActivity.java > "$game/SplashActivity.java"

mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$javahome/include" -I"$javahome/include/linux" \
  -o "$target/native/libMLFunc.so" src/main/c/MLFunc.c

# Key store of the game server's stand-in (HTTPS on localhost); the tests trust it.
if [ ! -f "$target/server.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore "$target/server.p12" \
    -storepass changeit -keypass changeit > /dev/null 2>&1
fi
