/*
 * Draws an animated space scene with Rajawali: a starfield of small clusters, a background plane,
 * a belt of tumbling asteroids that drift along X, a row of comets, a planet with a flickering,
 * spinning overlay, and a horizon in front. initScene builds one hidden or off-screen template per
 * kind of object and fills the scene with clones, keeping positions and velocities in parallel
 * float arrays. onDrawFrame then steps these by the elapsed time and steers the camera from three
 * inputs: touch scroll, accelerometer tilt and pinch zoom, all written into volatile fields by the
 * input callbacks. When the Settings counter changes, onDrawFrame calls actualizarPreferencias,
 * which swaps textures, lights, counts and sizes, so initScene must run before either of them.
 */
package fenvarel.cosmos3dlivewallpaperhd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.lights.AmbientLight;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureInfo;
import rajawali.parser.ObjParser;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;

/**
 * Renderer, HEART OF THE 3D LIVE WALLPAPER :)
 */
public class Renderer extends RajawaliRenderer implements SensorEventListener, ScaleGestureDetector.OnScaleGestureListener {
    static final String TAG = "RENDERER";

    /**
     * Mirrors the last value passed to onVisibilityChanged.
     */
    public boolean esVisible = false;


    public static boolean masProgramas = true;
    public static boolean tienePublicidad = true;

    /**
     * Taken from the window manager in the constructor; onSensorChanged reads its rotation on
     * every event to map device axes onto screen axes.
     */
    Display display = null;


    /**
     * The default accelerometer; onVisibilityChanged registers it only while the wallpaper is
     * visible and unregisters it when hidden.
     */
    private Sensor mSensor;
    private SensorManager mSensorManager;

    /**
     * Accuracy changes are ignored; only the raw values in onSensorChanged matter.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int acc) {
    }

    /**
     * Writes only the raw tilt targets cieloXAce and cieloYAce; onDrawFrame smooths them into
     * cieloXAce2 and cieloYAce2 and turns them into a camera offset. For example, in portrait a
     * reading of values[0] = 2 stores cieloXAce = -2.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Get the current value of sensors to move the stars as we move the phone

        switch (display.getRotation()) {
            // Portrait: the device X axis is negated and Y is used as is.
            case Surface.ROTATION_0:
                cieloXAce = -event.values[0];
                cieloYAce = event.values[1];
                break;
            // Upside down both axes point the other way on screen.
            case Surface.ROTATION_180:
                cieloXAce = event.values[0];
                cieloYAce = -event.values[1];
                break;
            // In landscape the device X and Y axes swap roles on screen, so values[1] drives the
            // horizontal offset; reverse landscape flips both.
            case Surface.ROTATION_90:
                cieloXAce = event.values[1];
                cieloYAce = event.values[0];
                break;
            case Surface.ROTATION_270:
                cieloXAce = -event.values[1];
                cieloYAce = -event.values[0];
                break;
        }
    }

    /**
     * Any change of visibility, shown or hidden, stops the music, so a tune never keeps playing
     * behind the lock screen or another app.
     */
    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        esVisible = visibility;

        //parar la música!!!
        if (musicplaying) {
            stopMusic();
        }

        // Listening at SENSOR_DELAY_GAME only while visible keeps the sensor off when nobody sees
        // the scene.
        if (visibility) {
            // Use this sensor to get some parallax movement on the stars as you move your phone around
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            mSensorManager.unregisterListener(this);
        }
    }

    //CALCULAR DISTANCIA MINIMA ENTRE ASTEROIDES
    float distanciaMinimaAsteroides(int esteAsteroide) {
        // Returns the Manhattan distance (sum of the three axis differences) to the nearest other
        // asteroid, or 9999 if there is no other one. Unplaced slots in initScene still hold
        // Java's default 0, which puts them at the origin, far from the belt centered at Y 10, Z
        // 85. Example: (0,10,85) against (5,12,80) gives 5 + 2 + 5 = 12, which is under 20, so the
        // caller's placement loop tries again.
        float distanciaFinal = 9999;

        for (int asteroide = 0; asteroide < nAsteroides; asteroide++) {

            if (asteroide != esteAsteroide) {
                float distancia = Math.abs(asteroidX[esteAsteroide] - asteroidX[asteroide]) + Math.abs(asteroidY[esteAsteroide] - asteroidY[asteroide]) + Math.abs(asteroidZ[esteAsteroide] - asteroidZ[asteroide]);
                if (distancia < distanciaFinal) distanciaFinal = distancia;
            }
        }
        return distanciaFinal;
    }

    //NUMERO REDONDEO ESCALA O SIZE DEL ASTEROIDE
    float factorScala(int indice) {
        // The index modulo 10 picks one of ten weights, so sizes repeat every ten asteroids. For
        // example, index 23 gives 3 and weight 0.6, and index 9 gives 2.0. The weight sets the
        // asteroid's scale in actualizarPreferencias, and its inverse caps the spin rate, so
        // bigger asteroids spin slower.
        int valor = (indice % 10);
        // The table is allocated again on each call; it is only read.
        float[] pesos = new float[]{0.5f, 0.5f, 0.6f, 0.6f, 0.8f, 1.0f, 1.0f, 1.1f, 1.3f, 2.0f};

        //seleccionar el peso adecuado de 0 a 9
        return pesos[valor];
    }

    //parte de las musicas
    private MediaPlayer mPlayer;
    /**
     * Guards mPlayer: stop and release are called only while this is true, so a null or already
     * released player is never touched.
     */
    private volatile boolean musicplaying = false;
    /**
     * Preference "music2"; only "2" makes a tap start music (slot 1), "3" does nothing, and other
     * codes leave taps able only to stop music.
     */
    private volatile String tipoMusic = "1";

    /**
     * Maps slot numbers to raw resource ids; valid slots are 0 to 2, and the constructor fills
     * slot 1.
     */
    private int[] musicIds = new int[3];
    /**
     * Sums the pixels moved in X and Y between ACTION_DOWN and ACTION_UP; under 15 the gesture
     * counts as a tap.
     */
    private volatile int movimientoToque = 0;


    /**
     * Used for resources, bitmap decoding and MediaPlayer creation.
     */
    Context mContext;


    //para manejar el zoom
    ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(), this);
    /**
     * The pinch target, kept in [0.5, 1] by onScale. onDrawFrame raises it by 0.001 per frame
     * until it is back at 1.
     */
    private volatile float zoom = 1.0f;
    /**
     * The smoothed zoom that onDrawFrame multiplies into the 40 degree field of view.
     */
    private volatile float zoomFinal = 1.0f;

    /**
     * The finger span seen at the previous scale callback, so onScale applies only the change
     * since then.
     */
    private volatile float distanciaScale = 0;

    //preferencias (al cambiar guardarlas e ir a actualizar preferencias para aplicar de una vez)
    private volatile boolean accelerometer = true;
    /**
     * These mirror the preference values; actualizarPreferencias overwrites them with the same
     * defaults it passes to getString and getBoolean.
     */
    private volatile boolean spaceStars2 = true;
    private volatile boolean usezoom = true;

    /**
     * Settings are compared as string codes such as "1" to "11" or "99". Unknown codes fall
     * through the if/else chains in actualizarPreferencias.
     */
    private volatile String tipoNebula1 = "4";
    private volatile String tipoPlanet1 = "2";
    private volatile String tipoPlanet2 = "9";
    private volatile String asteroides = "3";
    private volatile String asteroidesSize = "2";
    private volatile String speed = "2";
    private volatile String luz = "3";
    private volatile String tipoCamera = "2";


    /**
     * Multiplies asteroid movement, asteroid spin and the galaxy rotation; set to 0.5, 1 or 2 from
     * the "speed" preference.
     */
    private volatile float speedF = 1;

    /**
     * The last Settings.actualizarPreferencias value already applied; when the two differ,
     * onDrawFrame reloads every preference. Starting at -1 forces a reload on the first frame
     * unless Settings also holds -1.
     */
    private int actualizarPreferencias = -1;

    //las luces
    DirectionalLight light = null;
    /**
     * Ambient light with power 0 at start, so only the directional light shades the asteroids
     * until light preset 5, 6 or 7 raises it.
     */
    AmbientLight light2 = null;


    /**
     * Four template meshes, kept invisible; the belt is made of clones of them chosen by index
     * modulo 4.
     */
    BaseObject3D mAsteroide1 = null;
    BaseObject3D mAsteroide2 = null;
    BaseObject3D mAsteroide3 = null;
    BaseObject3D mAsteroide4 = null;

    BaseObject3D mNebula1 = null;
    BaseObject3D mHorizonte = null;

    /**
     * The planet and its overlay share position and rotation; only the overlay spins with
     * giroGalaxia and flickers through its constant blend.
     */
    BaseObject3D mPlaneta2 = null;
    BaseObject3D mPlaneta2B = null;

    //lista de estrellas pequeñas
    BaseObject3D[] starsGroup2 = null;


    /**
     * Sets the size of every asteroid array in initScene; the visible counts in
     * actualizarPreferencias are fractions of it.
     */
    int nAsteroides = 90;
    //variables array
    float[] asteroidX, asteroidY, asteroidZ;
    float[] asteroidRotVelX, asteroidRotVelY, asteroidRotVelZ;
    /**
     * The current angles in degrees; the asteroidRotVel arrays hold the spin rates added to them
     * each frame.
     */
    float[] asteroidRotX, asteroidRotY, asteroidRotZ;

    /**
     * Velocities in units per second, since onDrawFrame scales them by animFactor, the frame time
     * in seconds.
     */
    float[] asteroidVelX, asteroidVelY, asteroidVelZ;

    BaseObject3D[] mAsteroides;

    //contador de estrellas
    int starsGroup2Contador = 0;


    /**
     * Timestamp in ms of the previous frame; the first value is set at the end of initScene.
     */
    private volatile long lastTime = 0;

    //variables para mover la camara con el dedo
    private float lastX = 0;
    /**
     * Touch position of the previous event, for computing move deltas.
     */
    private float lastY = 0;
    /**
     * Accumulated scroll in pixels, clamped by limitesScroll; the *2 fields are the smoothed
     * values onDrawFrame feeds to the camera.
     */
    private volatile float cieloX = 0;
    private volatile float cieloY = 0;
    private volatile float cieloX2 = 0;
    private volatile float cieloY2 = 0;


    /**
     * Raw accelerometer targets from onSensorChanged and their smoothed versions (*2).
     */
    private volatile float cieloXAce = 0;
    private volatile float cieloYAce = 0;
    private volatile float cieloXAce2 = 0;
    private volatile float cieloYAce2 = 0;

    /**
     * Rotation in degrees of the planet overlay; it only decreases and is wrapped at -3600.
     */
    private volatile float giroGalaxia = 0;

    //las texturas que soporta
    TextureInfo tAsteroideInfo = null;

    TextureInfo texturaNebulaInfo1 = null;
    TextureInfo texturaHorizonteInfo = null;
    TextureInfo texturaPlanetaInfo2 = null;
    TextureInfo texturaPlanetaInfo2B = null;

    //cometas
    final float COMETA_MIN_X = -170, COMETA_MAX_X = 170, COMETA_MIN_Y = 20, COMETA_MAX_Y = 90, COMETA_MIN_Z = 125, COMETA_MAX_Z = 225, COMETA_C = 80;
    /**
     * Comet velocities in units per frame, not per second: onDrawFrame adds them without using the
     * elapsed time.
     */
    final float COMETA_VX = 0.15f, COMETA_VY = -0.04f, COMETA_VZ = 0.0f;

    float[] cometX, cometY, cometZ, cometVelX, cometVelY, cometVelZ;

    /**
     * Comet preference codes for how many, color, size and speed.
     */
    private volatile String comets_cantidad = "2";
    private volatile String comets_color = "1";
    private volatile String comets_size = "2";
    private volatile String comets_speed = "2";

    /**
     * Template comet, parked at (1000,1000,0), off to the side of a camera that looks along +Z
     * from near the origin; the clones in mCometas are what shows.
     */
    Plane mCometa = null;

    BaseObject3D[] mCometas;
    /**
     * The most comets code "5" can show; every comet array is this long.
     */
    final int nCometas = 24;

    TextureInfo texturaCometaInfo = null;

    //CONTADOR DE CICLOS
    int contadorCiclos = 0;

    /**
     * Constructor
     */
    public Renderer(Context mContext) {
        // The base renderer gets the context first; the fields below need it for system services.
        super(mContext);

        this.mContext = mContext;
        // The default display is kept for its rotation, which onSensorChanged reads.
        WindowManager mWin = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        display = mWin.getDefaultDisplay();

        //CREAMOS EL SENSOR
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Only looked up here; listening starts in onVisibilityChanged.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //CARGAR UNA MUSICA EN EL PLAYER (LOS PREFIJOS)
        loadMusic(1, R.raw.musica2);
        //ACTUALMENTE SOLO CARGAMOS LA PRIMERA MUSICA
    }

    /**
     * Template star plane; parked far off at (1000,1000,0) while its clones form the clusters.
     */
    Plane mStar2 = null;

    /**
     * Inicializa la escena
     */
    @Override
    public void initScene() {
        // - Background color
        this.setBackgroundColor(Color.BLACK);

        // - Camera
        mCamera.setFarPlane(500);

        //aumentar o reducir la visibilidad cercana!!
        mCamera.setNearPlane(1f);

        // The camera sits at the origin looking along +Z; every object is placed at positive Z,
        // from the horizon at 30 to the background at 300, inside the far plane of 500.
        mCamera.setPosition(0, 0, 0);
        mCamera.setLookAt(0, 0, 20);

        // - Luz
        light = new DirectionalLight(0.3f, -0.3f, 1f);
        // Starting light; actualizarPreferencias replaces direction, power and color for presets
        // 3, 5, 6 and 7.
        light.setPower(1.2f);
        light.setColor(1, 1, 1);

        light2 = new AmbientLight();
        // Power 0 means no ambient contribution until a light preset sets one.
        light2.setPower(0);
        light2.setColor(1, 1, 1);

        // - Starfield 2
        mStar2 = new Plane(4, 4, 1, 1, 1);
        SimpleMaterial materialStar2 = new SimpleMaterial();
        materialStar2.setUseColor(false);
        mStar2.setMaterial(materialStar2);
        Bitmap bitmapStar2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.star3);
        mStar2.addTexture(mTextureManager.addTexture(bitmapStar2));
        mStar2.setPosition(1000, 1000, 0);
        // No depth writes, so the blended stars do not hide each other or the layers behind them
        // in the depth buffer.
        mStar2.setDepthMaskEnabled(false);
        mStar2.setBlendingEnabled(true);
        // Additive blending, so overlapping stars brighten instead of hiding each other.
        mStar2.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        addChild(mStar2);


        // Room for 200 stars; the loop below makes at most 25 × 5 = 125.
        starsGroup2 = new BaseObject3D[200];
        starsGroup2Contador = 0;

        // 25 clusters, each starting at a random point in the box X -110..110, Y -60..60, Z
        // 150..220.
        int i = 0, rango = 25;
        float x = -110, y = -60, z = 150;

        float nuevoX = 0, nuevoY = 0, nuevoZ = 0;
        int j, nEstrellas = 1;
        for (i = 0; i < rango; i++) {
            nuevoX = x + (float) (Math.random() * 220);
            nuevoY = y + (float) (Math.random() * 120);
            nuevoZ = z + (float) (Math.random() * 70);
            // Gives 1 to 5 stars per cluster, since 1 + 0.999 × 4.5 truncates to 5.
            nEstrellas = (int) (1 + Math.random() * 4.5f);

            for (j = 0; j < nEstrellas; j++) {
                // Each star is a random step from the previous one in the same cluster (±4 in X
                // and Y, ±8 in Z), so a cluster forms a short random walk.
                nuevoX += (float) (Math.random() * 8 - 4);
                nuevoY += (float) (Math.random() * 8 - 4);
                nuevoZ += (float) (Math.random() * 16 - 8);

                BaseObject3D estrella = mStar2.clone();
                starsGroup2[starsGroup2Contador] = estrella;
                if (starsGroup2Contador < starsGroup2.length) {
                    starsGroup2Contador++;
                }

                estrella.setPosition(nuevoX, nuevoY, nuevoZ);
                estrella.setRotation(0, 0, 0);

                addChild(estrella);
            }
        }


        // BACKGROUND/Nebula 1 ---------------------------------------------------
        mNebula1 = new Plane(420, 420, 1, 1, 1);

        // The background plane is 420 units square; this first texture is replaced when
        // actualizarPreferencias applies the "nebula1" preference.
        SimpleMaterial materialNebula1 = new SimpleMaterial();
        materialNebula1.setUseColor(false);
        mNebula1.setMaterial(materialNebula1);

        Bitmap bitmapNebula1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.nada);
        mNebula1.addTexture(texturaNebulaInfo1 = mTextureManager.addTexture(bitmapNebula1));
        mNebula1.setPosition(0, 0, 0);
        mNebula1.setDepthMaskEnabled(false);
        mNebula1.setBlendingEnabled(true);
        mNebula1.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        // Z 300 makes it the farthest layer, still inside the far plane of 500.
        mNebula1.setPosition(0, 0, 300);
        mNebula1.setRotation(0, 0, 0);

        addChild(mNebula1);
        //---------------------------------------------------

        // COMETA ---------------------------------------------------
        mCometa = new Plane(1, 12, 1, 1, 1);

        SimpleMaterial materialCometa = new SimpleMaterial();
        materialCometa.setUseColor(false);
        mCometa.setMaterial(materialCometa);

        // This green texture is replaced in actualizarPreferencias by the color chosen in
        // "comets_color".
        Bitmap bitmapCometa = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cometa_512x128_verde);
        mCometa.addTexture(texturaCometaInfo = mTextureManager.addTexture(bitmapCometa));

        mCometa.setPosition(1000, 1000, 0);
        mCometa.setRotation(0, 0, 0);
        mCometa.setDepthMaskEnabled(false);
        mCometa.setBlendingEnabled(true);
        mCometa.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        addChild(mCometa);

        mCometas = new BaseObject3D[nCometas];
        cometX = new float[nCometas];
        cometY = new float[nCometas];
        cometZ = new float[nCometas];
        cometVelX = new float[nCometas];
        cometVelY = new float[nCometas];
        cometVelZ = new float[nCometas];

        //colocar cometas

        for (i = 0; i < nCometas; i++) {
            mCometas[i] = mCometa.clone();

            // Initial spread over the full comet box: X from -170 up to 170 (range 340), Y from 20
            // to 90, Z from 125 to 225.
            cometX[i] = COMETA_MIN_X + 340 * (float) Math.random();
            cometY[i] = COMETA_MIN_Y + 70 * (float) Math.random();
            cometZ[i] = COMETA_MIN_Z + 100 * (float) Math.random();
            cometVelX[i] = COMETA_VX;
            cometVelY[i] = COMETA_VY;
            cometVelZ[i] = COMETA_VZ;

            mCometas[i].setScale(1.0f);
            mCometas[i].setPosition(cometX[i], cometY[i], cometZ[i]);

            // Every comet is tilted COMETA_C degrees about Z.
            mCometas[i].setRotation(0, 0, COMETA_C);

            // All start visible; actualizarPreferencias later shows only the first nMostrar.
            mCometas[i].setVisible(true);

            addChild(mCometas[i]);
        }
        //---------------------------------------------------


        // PLANETA 2  ---------------------------------------------------
        mPlaneta2 = new Plane(40, 40, 1, 1, 1);

        SimpleMaterial materialPlaneta2 = new SimpleMaterial();
        materialPlaneta2.setUseColor(false);
        mPlaneta2.setMaterial(materialPlaneta2);

        // This texture is replaced by the "planet2" preference.
        Bitmap bitmapPlaneta2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.nada);
        mPlaneta2.addTexture(texturaPlanetaInfo2 = mTextureManager.addTexture(bitmapPlaneta2));

        mPlaneta2.setDepthMaskEnabled(false);
        mPlaneta2.setBlendingEnabled(true);
        // Ordinary alpha blending, so the planet hides what lies behind it.
        mPlaneta2.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Z 120 puts the planet behind the asteroid belt, whose Z runs about 63..107, and just in
        // front of the comets at 125..225.
        mPlaneta2.setPosition(0, 0, 120);
        mPlaneta2.setRotation(0, 0, 270);

        addChild(mPlaneta2);
        //---------------------------------------------------

        // PLANETA 2 - B para la nube interpuesta ---------------------------------------------------
        mPlaneta2B = new Plane(40, 40, 1, 1, 1);

        SimpleMaterial materialPlaneta2B = new SimpleMaterial();
        materialNebula1.setUseColor(false);
        mPlaneta2B.setMaterial(materialPlaneta2B);

        Bitmap bitmapPlaneta2B = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_2_512);
        mPlaneta2B.addTexture(texturaPlanetaInfo2B = mTextureManager.addTexture(bitmapPlaneta2B));

        mPlaneta2B.setDepthMaskEnabled(false);
        mPlaneta2B.setBlendingEnabled(true);
        // The overlay's brightness comes from the constant blend alpha, which onDrawFrame
        // overwrites every frame to make it flicker.
        mPlaneta2B.setConstantBlend(0.5f, 0.5f, 0.5f, 0.5f);
        // The result adds the overlay's color scaled by the constant alpha onto what is already
        // drawn, so it only brightens the planet.
        mPlaneta2B.setBlendFunc(GLES20.GL_CONSTANT_ALPHA, GLES20.GL_ONE);
        // Same position and rotation as mPlaneta2, so the overlay sits exactly on the planet.
        mPlaneta2B.setPosition(0, 0, 120);
        mPlaneta2B.setRotation(0, 0, 270);

        addChild(mPlaneta2B);
        //---------------------------------------------------

        // ASTEROIDES 1 - ---------------------------------------------------

        DiffuseMaterial material = new DiffuseMaterial();

        // One texture is shared by all four templates and so by all 90 clones.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.asteroide2);
        tAsteroideInfo = mTextureManager.addTexture(bitmap);
        // ASTEROIDE 1
        ObjParser objParser = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide2);
        // The third and fourth templates below both parse asteroide5, so they carry the same mesh.
        objParser.parse();
        // ASTEROIDE 2
        ObjParser objParser2 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide3);
        objParser2.parse();
        // ASTEROIDE 3
        ObjParser objParser3 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide5);
        objParser3.parse();
        // ASTEROIDE 4
        ObjParser objParser4 = new ObjParser(mContext.getResources(), mTextureManager, R.raw.asteroide5);
        objParser4.parse();

        // ASTEROIDE 1
        mAsteroide1 = objParser.getParsedObject();
        // All templates share one DiffuseMaterial and the same two lights, so light changes in
        // actualizarPreferencias reach every asteroid.
        mAsteroide1.setMaterial(material);
        mAsteroide1.addLight(light);
        mAsteroide1.addLight(light2);
        mAsteroide1.addTexture(tAsteroideInfo);

        mAsteroide1.setRotation(0, 0, 0);
        mAsteroide1.setPosition(0, 0, 20);
        // Templates stay hidden; only the clones made below are shown.
        mAsteroide1.setVisible(false);
        this.addChild(mAsteroide1);

        // ASTEROIDE 2
        mAsteroide2 = objParser2.getParsedObject();
        mAsteroide2.setMaterial(material);
        mAsteroide2.addLight(light);
        mAsteroide2.addLight(light2);
        mAsteroide2.addTexture(tAsteroideInfo);

        mAsteroide2.setRotation(0, 0, 0);
        mAsteroide2.setPosition(0, 0, 20);
        mAsteroide2.setVisible(false);
        this.addChild(mAsteroide2);

        // ASTEROIDE 3
        mAsteroide3 = objParser3.getParsedObject();
        mAsteroide3.setMaterial(material);
        mAsteroide3.addLight(light);
        mAsteroide3.addLight(light2);
        mAsteroide3.addTexture(tAsteroideInfo);

        mAsteroide3.setRotation(0, 0, 0);
        mAsteroide3.setPosition(0, 0, 20);
        mAsteroide3.setVisible(false);
        this.addChild(mAsteroide3);

        // ASTEROIDE 4
        mAsteroide4 = objParser4.getParsedObject();
        mAsteroide4.setMaterial(material);
        mAsteroide4.addLight(light);
        mAsteroide4.addLight(light2);
        mAsteroide4.addTexture(tAsteroideInfo);

        mAsteroide4.setRotation(0, 0, 0);
        mAsteroide4.setPosition(0, 0, 20);
        mAsteroide4.setVisible(false);
        this.addChild(mAsteroide4);

        // Parallel arrays indexed by asteroid number: position, spin rate, velocity and current
        // angles.
        mAsteroides = new BaseObject3D[nAsteroides];
        asteroidX = new float[nAsteroides];
        asteroidY = new float[nAsteroides];
        asteroidZ = new float[nAsteroides];

        asteroidRotVelX = new float[nAsteroides];
        asteroidRotVelY = new float[nAsteroides];
        asteroidRotVelZ = new float[nAsteroides];

        asteroidVelX = new float[nAsteroides];
        asteroidVelY = new float[nAsteroides];
        asteroidVelZ = new float[nAsteroides];

        asteroidRotX = new float[nAsteroides];
        asteroidRotY = new float[nAsteroides];
        asteroidRotZ = new float[nAsteroides];


        //valores random de rotacion de asteroides
        int tipo;
        // Cycles through the templates: indices 0, 4, 8… use template 1, indices 1, 5, 9… use
        // template 2, and so on.
        for (i = 0; i < nAsteroides; i++) {
            tipo = i % 4; // -------- TIPO DE ASTEROIDE (para crear clones)

            if (tipo == 0) {
                mAsteroides[i] = mAsteroide1.clone();
            } else if (tipo == 1) {
                mAsteroides[i] = mAsteroide2.clone();
            } else if (tipo == 2) {
                mAsteroides[i] = mAsteroide3.clone();
            } else if (tipo == 3) {
                mAsteroides[i] = mAsteroide4.clone();

            }


            //colocar asteroide nuevo (calcular si choca con otro asteroide)
            int intentos = 0;

            // Draws candidate positions until the nearest other asteroid is at least 20 away by
            // Manhattan distance, giving up after 20 tries and keeping the last candidate.
            do {
                double aleatorio2 = Math.random() * 1000;
                double minRadio2 = 8;
                double nRadio2 = minRadio2 + Math.random() * 14;

                // X is uniform over -75..75; Y and Z lie on a circle of radius 8..22 around (Y 10,
                // Z 85), so the belt is a thick tube along X.
                asteroidX[i] = -75 + (float) (Math.random() * 150);
                asteroidY[i] = (float) (Math.sin(aleatorio2) * nRadio2) + 10;
                asteroidZ[i] = (float) (Math.cos(aleatorio2) * nRadio2) + 85;

                intentos++;

                // The cap keeps placement bounded when the belt is too crowded to find a gap.
                if (intentos >= 20) {
                    break;
                }
            }
            while (distanciaMinimaAsteroides(i) < 20);


            //rotacion inicial aleatoria
            asteroidRotX[i] = (float) (Math.random() * 360);
            asteroidRotY[i] = (float) (Math.random() * 360);
            asteroidRotZ[i] = (float) (Math.random() * 360);

            // Nearer asteroids move faster for parallax. For example, Z 63 gives 2.37 units/s, Z
            // 85 gives 2.15 and Z 107 gives 1.93.
            asteroidVelX[i] = (300.0f - asteroidZ[i]) / 100.0f;
            asteroidVelY[i] = 0;
            asteroidVelZ[i] = 0;


            //el primer asteroide empieza sin rotacion
            asteroidRotX[0] = 0;
            asteroidRotY[0] = 0;
            asteroidRotZ[0] = 0;

            // With weight 2.0 the factor is 0.5 and spin rates fall in 0.1..0.6; with weight 0.5
            // the factor is 2 and rates fall in 0.1..2.1.
            float factor = 1 / factorScala(i);

            asteroidRotVelX[i] = 0.1f + (float) Math.random() * factor;
            asteroidRotVelY[i] = 0.1f + (float) Math.random() * factor;
            asteroidRotVelZ[i] = 0.1f + (float) Math.random() * factor;

            // Provisional scale; actualizarPreferencias sets size preset × factorScala weight.
            mAsteroides[i].setScale(0.5f);
            mAsteroides[i].setPosition(asteroidX[i], asteroidY[i], asteroidZ[i]);
            mAsteroides[i].setRotation(asteroidRotX[i], asteroidRotY[i], asteroidRotZ[i]);

            mAsteroides[i].setVisible(true);
            // Unlike the blended planes, asteroids write depth so the meshes hide their own back
            // faces and each other correctly.
            mAsteroides[i].setDepthMaskEnabled(true);


            addChild(mAsteroides[i]);
        }
        //---------------------------------------------------


        // HORIZONTE / TIERRA ---------------------------------------------------
        mHorizonte = new Plane(32, 14, 1, 1, 1);

        // The horizon plane is 32 × 14 units, with a texture swapped by the "planet1" preference.
        SimpleMaterial materialTierra = new SimpleMaterial();
        materialTierra.setUseColor(false);
        mHorizonte.setMaterial(materialTierra);

        Bitmap bitmapTierra = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.horizonte1_1024_512_r);
        mHorizonte.addTexture(texturaHorizonteInfo = mTextureManager.addTexture(bitmapTierra));

        mHorizonte.setPosition(0, 0, 0);
        mHorizonte.setDepthMaskEnabled(false);
        mHorizonte.setBlendingEnabled(true);
        mHorizonte.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Z 30 makes the horizon the nearest layer, drawn with ordinary alpha blending so it
        // covers what lies behind it.
        mHorizonte.setPosition(0, 0, 30);
        mHorizonte.setRotation(0, 0, 0);

        addChild(mHorizonte);
        //---------------------------------------------------

        // TIEMPO ANIMACION
        lastTime = System.currentTimeMillis();
    }


    // CREADA AL REFRESCAR LA VISTA
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Only delegates to the base renderer.
        super.onSurfaceCreated(gl, config);
    }

    // Cuando se bloquea o se sale del wallpaper
    @Override
    public void onSurfaceDestroyed() {
        // Only delegates to the base renderer.
        super.onSurfaceDestroyed();
    }


    //POSICIONAR SCROLL O ROTACION DEL MOVIL
    void limitesScroll() {

        //ANCHO (CONTROL DEL SCROLL CUANDO CAMBIA)
        if (getViewportWidth() > getViewportHeight()) {

            //bloquear
            if (cieloX < -100) cieloX = -100;
            // Landscape clamps X scroll to ±100 and Y to ±400 pixels; portrait, below, clamps X to
            // ±600 and Y to ±150.
            if (cieloX > 100) cieloX = 100;
            if (cieloY < -400) cieloY = -400;
            if (cieloY > 400) cieloY = 400;
        } else {  //ALTO

            //bloquear
            if (cieloX < -600) cieloX = -600;
            if (cieloX > 600) cieloX = 600;
            if (cieloY < -150) cieloY = -150;
            if (cieloY > 150) cieloY = 150;
        }
    }


    //detectar los eventos digitales en el contenido del wallpaper
    public void onTouchEvent(MotionEvent event) {
        // The tap zone is the central 90% of the width and the middle 56% of the height. On 1080 ×
        // 1920 that is X 54..1026 and Y 422.4..1497.6, so taps near the edges or the status and
        // navigation areas are ignored.
        float minCentro = 0.05f;
        float maxCentro = 0.95f;

        float minCentroY = 0.22f;
        float maxCentroY = 0.78f;

        float x = event.getX();
        float y = event.getY();
        float zoneMinX = getViewportWidth() * minCentro;
        float zoneMaxX = getViewportWidth() * maxCentro;

        float zoneMinY = getViewportHeight() * minCentroY;
        float zoneMaxY = getViewportHeight() * maxCentroY;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // A new gesture starts with zero movement, so the tap test on ACTION_UP measures
                // only this gesture.
                movimientoToque = 0;

                break;

            case MotionEvent.ACTION_UP:

                // A short, central tap toggles music: it stops music that is playing, or starts
                // slot 1 without looping when tipoMusic is "2".
                if (movimientoToque < 15 && x > zoneMinX && x < zoneMaxX && y > zoneMinY && y < zoneMaxY) {
                    /* PARAR O INICIAR UNA MUSICA*/
                    if (musicplaying) stopMusic();
                    else {
                        if (tipoMusic.equals("2")) {
                            playMusic(1, false, 155);
                        } else if (tipoMusic.equals("3")) {
                            // sin musica asignada para este tipo
                        }
                    }
                }

                break;
            // Scroll adds the raw pixel delta. Since lastX and lastY are updated after every
            // event, including ACTION_DOWN, the first move is measured from where the finger went
            // down.
            case MotionEvent.ACTION_MOVE:

                //use scroll
                float dx = (x - lastX);
                float dy = (y - lastY);

                cieloX += dx;
                cieloY += dy;

                limitesScroll();


                // Uses the same deltas as the scroll; only the sum matters for the tap threshold
                // of 15.
                movimientoToque += (int) (Math.abs(x - lastX) + Math.abs(y - lastY));
                break;
            default:
                break;
        }
        // Stored after the switch so the next event's delta is relative to this one.
        lastX = x;
        lastY = y;

        //detectar el pinchado para el zoom
        mScaleDetector.onTouchEvent(event);
        //---------------------
    }

    //detectar el zoom de 2 dedos
    public boolean onScale(ScaleGestureDetector detector) {


        // Spreading the fingers makes the span grow, which lowers zoom and narrows the field of
        // view, so the scene looks bigger. For example, a span growth of 100 px lowers zoom by
        // 0.3, from 1 to 0.7, and the field of view goes from 40 to 28 degrees.
        float difscale = detector.getCurrentSpan() - distanciaScale;
        float velocidad = 0.003f;
        float minzoom = 0.5f;

        zoom = zoom - (difscale * velocidad);

        if (zoom > 1) zoom = 1;
        if (zoom < minzoom) zoom = minzoom;

        distanciaScale = detector.getCurrentSpan();

        // Returning true makes the detector treat this span as consumed; distanciaScale already
        // tracks it for the next call.
        return true;
    }

    //-------------------
    //detectar el zoom de 2 dedos
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        // Records the starting span so the first onScale sees only the change from here.
        distanciaScale = detector.getCurrentSpan();
        return true;
    }

    //-------------------
    //detectar el zoom de 2 dedos
    public void onScaleEnd(ScaleGestureDetector detector) {


    }

    //--------------------------------FUNCION PARA CREAR Y PARAR MUSICAS --------------------------------------------
    public boolean loadMusic(int id, int nameResId) {
        // Only records the resource id for a slot; the player is created in playMusic. A slot
        // outside 0..2 throws inside the try and the method returns false.
        boolean loaded = false;
        try {
            musicIds[id] = nameResId;

            loaded = true;
        } catch (Exception ex) {
        }

        return loaded;
    }

    //reproduccion musica
    public void playMusic(int id, boolean loop, int volumen) {
        // Stops and releases any running player before a new one is created for the slot.
        if (musicplaying) {
            // The previous player is stopped and released before being replaced, so only one
            // player exists at a time.
            mPlayer.stop();
            mPlayer.release();
        }

        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once.
        mPlayer = MediaPlayer.create(mContext, musicIds[id]);

        mPlayer.setVolume(volumen, volumen);

        mPlayer.setLooping(loop);
        mPlayer.start();
        musicplaying = true;
    }

    //para musica
    public void stopMusic() {
        // Stops and releases the player only if something is playing. The flag is always cleared.
        if (musicplaying) {
            // Released players are not reused; playMusic always creates a new one.
            mPlayer.stop();
            mPlayer.release();
        }

        musicplaying = false;
    }


    //Dibujar el frame y reposicionar elementos cada frame
    @Override
    public void onDrawFrame(GL10 glUnused) {
        // The base renderer runs first; the updates below change object state for rendering.
        super.onDrawFrame(glUnused);

        // Calculo de cuantos ms han pasado desde la última vez
        final long now = System.currentTimeMillis();
        // Elapsed time is capped at 250 ms, so after a pause or a slow frame objects do not jump.
        // A 5 s pause moves an asteroid at 2.15 units/s only about 0.54 units.
        long diff = (now - lastTime);
        lastTime = now;
        if (diff > 250) diff = 250; //nunca mas de unos 250 milisegundos!!!!!


        //control del scrol el mas importante
        limitesScroll();

        //LOOP FRECUENCIA CONTROL DE LA VELOCIDAD ANIMACIONES
        long nframeAcelerado = diff / 30 + 2;

        // Number of smoothing steps for this frame: 16 ms gives 2, 60 ms gives 4, 250 ms gives 10.
        // Each step closes 1/20 of the remaining gap, so two steps leave (19/20)² ≈ 90% of it, and
        // longer frames get more steps to keep the settling speed roughly time-based.
        for (int nf = 0; nf < nframeAcelerado; nf++) {
            //movimiento del cielo interpolacion semejante a un vector de resortes (calcular paulatinamente como oscila)

            if (tipoCamera.equals("1")) {

                //LINEAR
                cieloX = cieloX * 0.996f;
                cieloY = cieloY * 0.996f;

                cieloX2 = (cieloX2 * 19 + 1 * cieloX) / 20;
                cieloY2 = (cieloY2 * 19 + 1 * cieloY) / 20;

            } else {

                //STATIC
                cieloX2 = (cieloX2 * 19 + 1 * cieloX) / 20;
                cieloY2 = (cieloY2 * 19 + 1 * cieloY) / 20;

            }

            //valores del acelerometro
            cieloXAce2 = (cieloXAce2 * 19 + 1 * cieloXAce) / 20;
            cieloYAce2 = (cieloYAce2 * 19 + 1 * cieloYAce) / 20;
        }

        //parar el acelerometro (solo pone valores a 0)
        if (!accelerometer) {
            // Clearing both the raw and smoothed values every frame cancels any tilt that arrives
            // while the accelerometer setting is off.
            cieloXAce = 0;
            cieloYAce = 0;

            cieloXAce2 = 0;
            cieloYAce2 = 0;
        }

        //zoom para dibujar 3D en camara********ACCIÓN!!!
        if (zoom < 1) {
            // Zoom creeps back to 1 by 0.001 per frame, so from 0.5 it takes 500 frames to return.
            zoom = zoom + 0.001f;
            if (zoom > 1) zoom = 1;
        }

        //zoom semi-suave con valor final

        //OPCION DE USAR O NO EL ZOOM======
        if (usezoom)
            zoomFinal = 0.8f * this.zoomFinal + 0.2f * this.zoom;
        else
            zoomFinal = 1;
        //==================================

        if (Math.abs(zoom - zoomFinal) < 0.0005f) zoomFinal = zoom;


        // Center the values
        final int width = getViewportWidth();
        final int height = getViewportHeight();


        // 40 degrees at full zoom, down to 20 at the 0.5 minimum.
        float fov = 40 * zoomFinal;
        //---posición de camara
        this.mCamera.setFieldOfView(fov);
        // The projection is rebuilt every frame so the new field of view and the viewport size
        // both apply.
        this.mCamera.setProjectionMatrix(width, height);


        //movimiento en Y control brusco de movimiento del teléfono!!!!
        //cieloXAce es igual al movimiento del cursor

        float camx = cieloX2 * 0.04f - cieloXAce2 * 0.5f;
        // Screen Y grows downward, so the Y scroll is negated.
        float camy = -(cieloY2 * 0.04f) - cieloYAce2 * 0.5f;

        //posicion y punto de mira de la camara
        this.mCamera.setPosition(-1.0f * camx * 0.26f, -1.0f * camy * 0.4f, 0);
        // The look point sits at Z 300, level with the background plane.
        this.mCamera.setLookAt(-1.0f * camx * 1f, -1.0f * camy * 1f, 300);


        //ROTAR VELOCIDAD FIJA PARA ALLA!!
        giroGalaxia -= 0.0012f * speedF * diff;
        // -3600 is ten full turns, so the wrap keeps the float small without changing the angle.
        // At speedF 1 and 16 ms frames the angle drops 0.0192 degrees per frame, about 1.2 degrees
        // per second.
        if (giroGalaxia < -3600) {
            giroGalaxia += 3600;
        }

        // MOVER OBJETOS
        float animFactor = 0.001f * diff;

        // Animation loop
        int a;
        // animFactor converts ms to seconds, e.g. diff 16 gives 0.016. Rotation rates are further
        // scaled ×50.
        for (a = 0; a < nAsteroides; a++) {
            //posicion
            asteroidX[a] += asteroidVelX[a] * animFactor * speedF;
            // animFactor is in seconds, so a frame of 16 ms advances an asteroid with VelX 2.15 by
            // about 0.034 units at speedF 1.
            asteroidY[a] += asteroidVelY[a] * animFactor * speedF;
            asteroidZ[a] += asteroidVelZ[a] * animFactor * speedF;

            //rotacion
            asteroidRotX[a] += asteroidRotVelX[a] * animFactor * 50 * speedF;
            asteroidRotY[a] += asteroidRotVelY[a] * animFactor * 50 * speedF;
            asteroidRotZ[a] += asteroidRotVelZ[a] * animFactor * 50 * speedF;


            // One subtraction is enough because rates are never negative and the largest step, 2.1
            // × 0.25 × 50 × 2 = 52.5 degrees, is far below 360.
            if (asteroidRotX[a] > 360) asteroidRotX[a] -= 360;
            if (asteroidRotY[a] > 360) asteroidRotY[a] -= 360;
            if (asteroidRotZ[a] > 360) asteroidRotZ[a] -= 360;

            //colocar asteroide izquierda en x=-75 (calcular si choca con otro asteroide) si pasa el limite
            if (asteroidX[a] > 75) {

                // An asteroid that passes X 75 is respawned at the left edge X -75 with a new ring
                // position, rotation, speed and spin, using the same rules as initScene.
                int intentos = 0;
                do {
                    double aleatorio2 = Math.random() * 1000;
                    double minRadio2 = 8;
                    double nRadio2 = minRadio2 + Math.random() * 14;

                    // X is fixed at -75 here; only Y and Z vary between tries.
                    asteroidX[a] = -75;
                    asteroidY[a] = (float) (Math.sin(aleatorio2) * nRadio2) + 10;
                    asteroidZ[a] = (float) (Math.cos(aleatorio2) * nRadio2) + 85;

                    intentos++;

                    if (intentos >= 20) {
                        //se intento 20 veces, no buscar mas
                        break;
                    }
                }
                while (distanciaMinimaAsteroides(a) < 20);

                //rotacion random INICIALIZAR LA ROTACION
                asteroidRotX[a] = (float) (Math.random() * 360);
                asteroidRotY[a] = (float) (Math.random() * 360);
                asteroidRotZ[a] = (float) (Math.random() * 360);

                // The new speed follows the new depth, so parallax stays consistent after a
                // respawn.
                asteroidVelX[a] = (300.0f - asteroidZ[a]) / 100.0f;
                asteroidVelY[a] = 0;
                asteroidVelZ[a] = 0;


                //el primer asteroide vuelve a rotacion cero
                asteroidRotX[0] = 0;
                asteroidRotY[0] = 0;
                asteroidRotZ[0] = 0;

                // Spin limits use the same index-based weight as the asteroid's size, so a
                // respawned asteroid keeps its scale class.
                float factor = 1 / factorScala(a);


                //velocidad de rotación
                asteroidRotVelX[a] = 0.1f + (float) Math.random() * factor;
                asteroidRotVelY[a] = 0.1f + (float) Math.random() * factor;
                asteroidRotVelZ[a] = 0.1f + (float) Math.random() * factor;

            }


            // The arrays are the source of truth; the scene objects are updated from them once per
            // frame.
            mAsteroides[a].setPosition(asteroidX[a], asteroidY[a], asteroidZ[a]);
            mAsteroides[a].setRotation(asteroidRotX[a], asteroidRotY[a], asteroidRotZ[a]);

        }


        //brillo parpadeante y giro de la capa del planeta
        float brillo = 0.6f + 0.1f * (float) Math.random();
        // A random brightness in 0.6..0.7 each frame makes the overlay flicker.
        mPlaneta2B.setConstantBlend(brillo, brillo, brillo, brillo);

        // Only the overlay turns; the base planet keeps its fixed 270 degree rotation.
        mPlaneta2B.setRotation(0, 0, giroGalaxia);


        // Advancing this shifts the pulse phase of every star by one step per frame.
        contadorCiclos++;


        //MOVER ESTRELLAS rápidas
        if (spaceStars2) {

            float nrapido = 1;

            // Star scales cycle through 0.85, 0.905, 0.96, 1.015 and 1.07 as (m + contadorCiclos)
            // % 5 advances, and neighbors are one step apart, which makes them twinkle.
            for (int m = 0; m < starsGroup2Contador; m++) {

                BaseObject3D estrella = starsGroup2[m];

                if (estrella != null) {

                    nrapido = ((m + contadorCiclos) % 5) * 0.055f; //escala de 0.85 a 1.07

                    estrella.setScale(0.85f + nrapido);
                }//----------------------------------
            }
        }

        //MOVER COMETAS------------------------------
        int j = 0;

        // Size "1" gives 0.6 and "3" gives 1.6; "2" and any other code give 1.0, since the else
        // branch sets 1.0 before the "3" check.
        float factorS = 0.6f;

        if (comets_size.equals("1")) factorS = 0.6f;
        else factorS = 1.0f;

        if (comets_size.equals("3")) factorS = 1.6f;

        // Speed "1" gives 0.5, "3" gives 2.5 and "4" gives 7.0; any other code gives 1.0.
        float factorSp = 1.0f;
        if (comets_speed.equals("1")) factorSp = 0.5f;
        else factorSp = 1.0f;

        if (comets_speed.equals("3")) factorSp = 2.5f;
        if (comets_speed.equals("4")) factorSp = 7.0f;

        for (j = 0; j < nCometas; j++) {

            // A fresh random stretch of 1 to 1.11 each frame makes the tails shimmer.
            float sx = 1.0f + 0.11f * (float) (Math.random());
            float sx2;
            float sy;

            //para las velocidades
            sx2 = (j % 5 + 8) * 0.1f;
            // Per-comet factors from the index, 0.8..1.2 from j % 5 and 0.7..1.3 from j % 7, scale
            // both the size and the speed. For example, j = 3 gives sx2 = 1.1 and sy = 1.0.
            sy = (j % 7 + 7) * 0.1f;

            mCometas[j].setScale(sx * factorS * sx2, sx * factorS * sy, factorS);

            // Steps are per frame, not per ms. At factorSp 1 and sx2 1, crossing the 340 unit box
            // takes about 2267 frames.
            cometX[j] += cometVelX[j] * factorSp * sx2;
            cometY[j] += cometVelY[j] * factorSp * sy;
            cometZ[j] += cometVelZ[j] * factorSp;

            // With positive X velocity a comet leaves past X 171 and restarts at X -170 with a new
            // random Y and Z.
            if (cometX[j] < COMETA_MIN_X - 1 || cometX[j] > COMETA_MAX_X + 1) {

                cometX[j] = COMETA_MIN_X + 0;

                cometY[j] = COMETA_MIN_Y + 70 * (float) Math.random();
                cometZ[j] = COMETA_MIN_Z + 100 * (float) Math.random();
                cometVelX[j] = COMETA_VX;
                cometVelY[j] = COMETA_VY;
                cometVelZ[j] = COMETA_VZ;

            }

            // The arrays hold the comet state; the scene objects are updated from them every
            // frame.
            mCometas[j].setPosition(cometX[j], cometY[j], cometZ[j]);
        }

        //calcular imagenes para pantallas SEGUN POSICIÓN VERTICAL U HORIZONTAL
        if (getViewportWidth() > getViewportHeight()) {

            //Real
            mNebula1.setScale(1.0f);
            // Landscape enlarges the horizon 1.5× and lowers it to Y -9.6; portrait keeps it at 1×
            // at Y -9.0 and shrinks the background to 0.7.
            mHorizonte.setScaleX(1.5f);
            mHorizonte.setScaleY(1.5f);
            mHorizonte.setY(-9.6f);
        } else {

            //Real
            mNebula1.setScale(0.7f);
            mHorizonte.setScaleX(1.0f);
            mHorizonte.setScaleY(1.0f);
            mHorizonte.setY(-9.0f);
        }


        //actualizar preferencias secundarias
        if (Settings.actualizarPreferencias != actualizarPreferencias) {
            // Store the counter first, then reload. The reload runs on the rendering thread inside
            // the frame, so texture swaps happen where GL calls are valid.
            actualizarPreferencias = Settings.actualizarPreferencias;
            actualizarPreferencias();
        }
    }

    /**
     * Codigo para las propiedades del wallpaper settings
     */
    void actualizarPreferencias() {

        // Everything runs inside one try; any exception ends the update silently and leaves later
        // steps, such as asteroid counts or speed, as they were.
        try {

            // Each key's default matches the matching field's initial value.
            tipoNebula1 = preferences.getString("nebula1", "4");
            tipoPlanet1 = preferences.getString("planet1", "2");
            tipoPlanet2 = preferences.getString("planet2", "9");
            accelerometer = preferences.getBoolean("accelerometer", true);
            asteroides = preferences.getString("asteroides", "3");
            asteroidesSize = preferences.getString("asteroidessize", "2");
            spaceStars2 = preferences.getBoolean("spacestars2", true);
            speed = preferences.getString("speed", "2");
            luz = preferences.getString("luz", "3");
            tipoCamera = preferences.getString("camera", "2");

            usezoom = preferences.getBoolean("usezoom", true);

            // The music preference is stored under the key "music2".
            tipoMusic = preferences.getString("music2", "1");


            comets_cantidad = preferences.getString("comets_cantidad", "2");
            comets_color = preferences.getString("comets_color", "1");
            comets_size = preferences.getString("comets_size", "2");
            comets_speed = preferences.getString("comets_speed", "2");


            //=========================COMETAS ======================

            //primero se apagan todos para luego encender los que se seleccionaron
            int m = 0;
            int nMostrar = 0;

            // All comets are hidden first, then the first nMostrar are shown: "1" shows 0, "2"
            // shows 3, "3" shows 6, "4" shows 12 and "5" shows 24. An unknown code leaves 0.
            for (m = 0; m < nCometas; m++) //nCometas = 24
            {
                mCometas[m].setVisible(false);
            }

            if (comets_cantidad.equals("1")) nMostrar = 0;
            else if (comets_cantidad.equals("2")) nMostrar = 3; //poco = 3
            else if (comets_cantidad.equals("3")) nMostrar = 6; //mucho = 6
            else if (comets_cantidad.equals("4")) nMostrar = 12;//muchisimo = 12
            else if (comets_cantidad.equals("5")) nMostrar = 24;//TODOOO!!! = 24

            if (nMostrar > 0) {
                for (m = 0; m < nMostrar; m++) {
                    mCometas[m].setVisible(true);
                }
            }

            //===================================================

            //APLICAR PROPIEDADES AL COMETA (COLOR)
            // The old texture is detached from the template and freed before the new one is added.
            // Clones made in initScene are not touched here.
            mCometa.removeTexture(texturaCometaInfo);
            // The default code "1" maps to the blue texture, while initScene loaded the green one.
            mTextureManager.removeTexture(texturaCometaInfo);
            Bitmap bitmapCometa = null;

            if (comets_color.equals("1"))
                bitmapCometa = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cometa_512x128_azul);
            else if (comets_color.equals("2"))
                bitmapCometa = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cometa_512x128_verde);
            else if (comets_color.equals("3"))
                bitmapCometa = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cometa_512x128_rojo);

            mCometa.addTexture(texturaCometaInfo = mTextureManager.addTexture(bitmapCometa));

            //=============================

            //APLICAR PROPIEDADES A LAS LUCES FINAL
            if (luz.equals("3")) {
                // Only presets 3, 5, 6 and 7 change the lights; any other code keeps the previous
                // settings.
                light.setDirection(0.7f, -0.3f, 0.3f);
                light.setPower(1.7f);
                light.setColor(1, 1, 1);

                light2.setPower(0);
                light2.setColor(1, 1, 1);

            } else if (luz.equals("5")) {
                light.setDirection(0.6f, -0.3f, 0.8f);
                light.setPower(1.7f);
                light.setColor(1.0f, 0.7f, 0.4f);

                light2.setPower(0.2f);
                light2.setColor(0, 0, 1);
            } else if (luz.equals("6")) {
                light.setDirection(0.6f, -0.3f, 0.2f);
                light.setPower(1.6f);
                light.setColor(1, 0.0f, -0.3f);

                light2.setPower(1f);
                light2.setColor(0.3f, 0.5f, 1.0f);
            } else if (luz.equals("7")) {
                light.setDirection(0.6f, -0.3f, 0.2f);
                light.setPower(1.8f);
                light.setColor(-0.3f, 0.7f, 1.0f);

                light2.setPower(0.5f);
                light2.setColor(0.6f, 0.3f, 0.3f);
            }


            //APLICAR PROPIEDADES AL MUNDO DE FONDO O LOS FONDOS


            //apagar mostrar ESTRELLAS
            if (spaceStars2) {

                // Same loop bounds as the pulsing in onDrawFrame, so exactly the created stars are
                // shown or hidden.
                int m0; //key estrellitas
                for (m0 = 0; m0 < starsGroup2Contador; m0++) {
                    BaseObject3D estrella = starsGroup2[m0];
                    if (estrella != null) {
                        estrella.setVisible(true);
                    }
                }
            } else {
                int m0; //key estrellitas
                for (m0 = 0; m0 < starsGroup2Contador; m0++) {
                    BaseObject3D estrella = starsGroup2[m0];
                    if (estrella != null) {
                        estrella.setVisible(false);
                    }
                }
            }

            // Crear los fondos (importante)

            //APLICAR FONDO
            mNebula1.removeTexture(texturaNebulaInfo1);
            // The old background texture is detached and freed before the new bitmap is decoded.
            mTextureManager.removeTexture(texturaNebulaInfo1);
            Bitmap bitmapNebula = null;

            // Codes 1 to 6, 8 to 11 and 99 each pick a drawable; "99" also hides the plane below.
            if (tipoNebula1.equals("1"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo2016_2);
            else if (tipoNebula1.equals("2"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo10);
            else if (tipoNebula1.equals("3"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo6);
            else if (tipoNebula1.equals("4"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo11);
            else if (tipoNebula1.equals("5"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo8);
            else if (tipoNebula1.equals("6"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo2016_1);
            else if (tipoNebula1.equals("8"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo2_2018);
            else if (tipoNebula1.equals("9"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo3_2018);
            else if (tipoNebula1.equals("10"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo4_2018);
            else if (tipoNebula1.equals("11"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fondo5_2018);
            else if (tipoNebula1.equals("99"))
                bitmapNebula = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chekered_512);

            // The new texture and its info are stored together, so the next reload can remove
            // exactly this one.
            mNebula1.addTexture(texturaNebulaInfo1 = mTextureManager.addTexture(bitmapNebula));

            //VER SI VISIBLE
            if (tipoNebula1.equals("99"))
                mNebula1.setVisible(false);
            else
                mNebula1.setVisible(true);



            //APLICAR HORIZONTE
            mHorizonte.removeTexture(texturaHorizonteInfo);
            // Same swap pattern as the background: detach, free, decode, then add and store the
            // info.
            mTextureManager.removeTexture(texturaHorizonteInfo);
            Bitmap bitmapHorizonte = null;
            if (tipoPlanet1.equals("1"))
                bitmapHorizonte = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.horizonte3_1024_512_r);
            else if (tipoPlanet1.equals("2"))
                bitmapHorizonte = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.horizonte1_1024_512_r);
            else if (tipoPlanet1.equals("3"))
                bitmapHorizonte = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.horizonte5_1024_512_r);
            else if (tipoPlanet1.equals("99"))
                bitmapHorizonte = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chekered_1024_512);

            mHorizonte.addTexture(texturaHorizonteInfo = mTextureManager.addTexture(bitmapHorizonte));

            //VER SI VISIBLE
            if (tipoPlanet1.equals("99"))
                mHorizonte.setVisible(false);
            else
                mHorizonte.setVisible(true);

            //APLICAR PLANETA
            mPlaneta2.removeTexture(texturaPlanetaInfo2);
            // Both planet textures are freed before the one bitmap below is uploaded twice, once
            // for the planet and once for its overlay.
            mPlaneta2B.removeTexture(texturaPlanetaInfo2B);
            mTextureManager.removeTexture(texturaPlanetaInfo2);
            mTextureManager.removeTexture(texturaPlanetaInfo2B);
            Bitmap bitmapPlaneta = null;
            if (tipoPlanet2.equals("1"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_1_1024);
            else if (tipoPlanet2.equals("2"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_2_512);
            else if (tipoPlanet2.equals("3"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_3_512);
            else if (tipoPlanet2.equals("4"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_4_512);
            else if (tipoPlanet2.equals("5"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta_5_512);
            else if (tipoPlanet2.equals("6"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta6_512_sol2);
            else if (tipoPlanet2.equals("7"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta7_1024_tierra2);
            else if (tipoPlanet2.equals("8"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta8_512_solazul);
            else if (tipoPlanet2.equals("9"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta9_512);
            else if (tipoPlanet2.equals("10"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.planeta10_512);
            else if (tipoPlanet2.equals("99"))
                bitmapPlaneta = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chekered_512);

            // The two planes get separate texture entries from the same bitmap, so each can be
            // removed on its own next time.
            mPlaneta2.addTexture(texturaPlanetaInfo2 = mTextureManager.addTexture(bitmapPlaneta));
            mPlaneta2B.addTexture(texturaPlanetaInfo2B = mTextureManager.addTexture(bitmapPlaneta));

            //VER SI VISIBLE
            if (tipoPlanet2.equals("99"))
                mPlaneta2.setVisible(false);
            else
                mPlaneta2.setVisible(true);

            //VER SI MOSTRAR CAPA SECUNDARIA
            if (tipoPlanet2.equals("2") || tipoPlanet2.equals("6") || tipoPlanet2.equals("8"))
                mPlaneta2B.setVisible(true);
            else
                mPlaneta2B.setVisible(false);


            //CONTROL DE ASTEROIDES
            //=========================ASTEROIDES======================
            for (m = 0; m < nAsteroides; m++) {
                // All asteroids are hidden first, then a prefix of the array is shown again.
                mAsteroides[m].setVisible(false);
            }
            //VER COMO SELECCIONO EL ASTEROIDE
            nMostrar = 0;
            // Integer division gives, for 90 asteroids: "2" → 12, "3" → 25, "4" → 51 and "5" → 90.
            // Any other code shows none.
            if (asteroides.equals("1")) nMostrar = 0;
            else if (asteroides.equals("2")) nMostrar = (nAsteroides * 1) / 7;
            else if (asteroides.equals("3")) nMostrar = (nAsteroides * 2) / 7;
            else if (asteroides.equals("4")) nMostrar = (nAsteroides * 4) / 7;
            else if (asteroides.equals("5")) nMostrar = (nAsteroides);

            if (nMostrar > 0) {
                for (m = 0; m < nMostrar; m++) {
                    mAsteroides[m].setVisible(true);
                }
            }
            // The first and last asteroids are always hidden afterwards, so "5" shows 88 and "2"
            // shows indices 1 to 11.
            mAsteroides[0].setVisible(false);
            mAsteroides[nAsteroides - 1].setVisible(false);

            //APLICAR ESCALA MANUAL

            float escalaAsteroides = 1;
            // Size "1" gives 0.4 and "2" gives 0.7; anything else gives 1.1. The final scale is
            // this value times the index weight, for example 0.7 × 2.0 = 1.4 for index 9 at size
            // "2".
            if (asteroidesSize.equals("1")) escalaAsteroides = 0.4f;
            else if (asteroidesSize.equals("2")) escalaAsteroides = 0.7f;
            else escalaAsteroides = 1.1f;

            for (m = 0; m < nAsteroides; m++) {
                float factor = factorScala(m);
                mAsteroides[m].setScale(escalaAsteroides * factor);
            }


            //ACTUALIZAR VELOCIDAD
            if (speed.equals("1")) {
                // Speed "1" halves asteroid motion and galaxy spin, "2" is normal, and any other
                // code doubles them.
                speedF = 0.5f;
            } else if (speed.equals("2")) {
                speedF = 1.0f;
            } else {
                speedF = 2.0f;
            }

        } catch (Exception exc) {
        }
    }
}
